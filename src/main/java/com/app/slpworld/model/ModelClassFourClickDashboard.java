/*
 * Carries one dashboard row as text: a Customers__ block, a Users__ block, a Relationshipgroups__
 * pair and extra display values such as a colour code, a full name and a customer tag, plus a
 * selection flag. Getters return exactly what setters stored; nothing is parsed, trimmed, derived
 * or validated, so null and empty strings pass through. Every String starts null and the flag
 * false, and setters can run in any order because none reads another field. Two fields, isChecked
 * and Users__is_reminder_active, are public, so they can be read or written directly as well as
 * through accessors.
 */
package com.app.slpworld.model;

/**
 * Without equals or hashCode overrides, instances compare by identity, so finding a row in a list
 * by its values needs an explicit field comparison such as on Customers__id.
 */
public class ModelClassFourClickDashboard {

    /**
     * Id held as text: compare with equals, not ==, and expect string order when sorting, where
     * "10" precedes "9".
     */
    private String Customers__id;
    private String Customers__user_id;
    private String Customers__first_name;
    private String Customers__surname;
    private String Customers__email;
    private String Customers__birthdate;
    private String Customers__home_phone;
    private String Customers__work_phone;
    private String Customers__mobile_phone;
    private String Customers__company;
    private String Customers__job_desc;
    private String Customers__facebook_link;
    /**
     * Address parts are stored separately and never combined here; a display line built from them
     * must allow for any part being null.
     */
    private String Customers__unit_no;
    private String Customers__street_no;
    private String Customers__street;
    private String Customers__street_type;

    private String Customers__suburb;

    private String Customers__state;
    private String Customers__postcode;
    private String Customers__image;

    /**
     * The reminder date is only stored; deciding whether it is due, and in what format it was
     * written, happens outside this class.
     */
    private String Customers__reminder_date;

    private String Customers__status;
    private String Customers__created;
    private String Customers__created_by;
    private String Customers__modified;
    private String Customers__modified_by;
    private String Users__username;
    private String Users__first_name;
    private String Users__surname;
    private String Users__home_phone;
    private String Users__work_phone;
    private String Users__mobile_phone;
    private String Users__address;
    private String Users__image;
    private String Relationshipgroups__id;
    private String Relationshipgroups__description;
    /**
     * color_code is plain text with no format check; whatever string is stored is handed back for
     * display code to interpret.
     */
    private String color_code;

    private String assign_relationship;
    private String business_group;
    /**
     * fullname is stored on its own and never built from Customers__first_name and
     * Customers__surname, so changing either name without also setting fullname leaves the two
     * disagreeing.
     */
    private String fullname;
    /**
     * Tag id and tag name have separate setters, so setting a new id leaves the previous name in
     * place until setCustomerTagName is also called.
     */
    private String customerTagId;
    private String customerTagName;
    /**
     * Because the field is named isChecked and its accessors are isChecked() and setChecked(),
     * JavaBeans introspection calls the property checked; direct field access and setChecked
     * change the same value.
     */
    public boolean isChecked;
    /**
     * Held as a String rather than a boolean, so a test for an active reminder has to compare
     * text, and null simply means nothing was set.
     */
    public String Users__is_reminder_active ;


    public String getUsers__is_reminder_active() {
        return Users__is_reminder_active;
    }

    public void setUsers__is_reminder_active(String users__is_reminder_active) {
        // Parameter and field differ only by the case of the first letter, so the bare assignment
        // updates the field; if the parameter were renamed to Users__is_reminder_active this line
        // would assign it to itself and the field would stay null. The capitalised setters below
        // rely on the same difference.
        Users__is_reminder_active = users__is_reminder_active;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        // No side effect beyond the flag, so writing the public field directly is equivalent.
        isChecked = checked;
    }

    public String getColor_code() {
        return color_code;
    }

    public void setColor_code(String color_code) {
        // Uses this. because parameter and field have the same name; dropping it would leave
        // color_code unchanged.
        this.color_code = color_code;
    }

    public String getCustomers__id() {
        return Customers__id;
    }

    public void setCustomers__id(String customers__id) {
        Customers__id = customers__id;
    }

    public String getCustomers__user_id() {
        return Customers__user_id;
    }

    public void setCustomers__user_id(String customers__user_id) {
        Customers__user_id = customers__user_id;
    }

    public String getCustomers__first_name() {
        return Customers__first_name;
    }

    public void setCustomers__first_name(String customers__first_name) {
        Customers__first_name = customers__first_name;
    }

    public String getCustomers__surname() {
        return Customers__surname;
    }

    public void setCustomers__surname(String customers__surname) {
        Customers__surname = customers__surname;
    }

    public String getCustomers__email() {
        return Customers__email;
    }

    public void setCustomers__email(String customers__email) {
        Customers__email = customers__email;
    }

    public String getCustomers__birthdate() {
        return Customers__birthdate;
    }

    public void setCustomers__birthdate(String customers__birthdate) {
        // Birthdate stays in whatever text form the caller supplies; date logic must parse it.
        Customers__birthdate = customers__birthdate;
    }

    public String getCustomers__home_phone() {
        return Customers__home_phone;
    }

    public void setCustomers__home_phone(String customers__home_phone) {
        // Phone text keeps leading zeros and a leading plus sign exactly as stored.
        Customers__home_phone = customers__home_phone;
    }

    public String getCustomers__work_phone() {
        return Customers__work_phone;
    }

    public void setCustomers__work_phone(String customers__work_phone) {
        Customers__work_phone = customers__work_phone;
    }

    public String getCustomers__mobile_phone() {
        return Customers__mobile_phone;
    }

    public void setCustomers__mobile_phone(String customers__mobile_phone) {
        Customers__mobile_phone = customers__mobile_phone;
    }

    public String getCustomers__company() {
        return Customers__company;
    }

    public void setCustomers__company(String customers__company) {
        Customers__company = customers__company;
    }

    public String getCustomers__job_desc() {
        return Customers__job_desc;
    }

    public void setCustomers__job_desc(String customers__job_desc) {
        Customers__job_desc = customers__job_desc;
    }

    public String getCustomers__facebook_link() {
        return Customers__facebook_link;
    }

    public void setCustomers__facebook_link(String customers__facebook_link) {
        Customers__facebook_link = customers__facebook_link;
    }

    public String getCustomers__unit_no() {
        return Customers__unit_no;
    }

    public void setCustomers__unit_no(String customers__unit_no) {
        Customers__unit_no = customers__unit_no;
    }

    public String getCustomers__street_no() {
        return Customers__street_no;
    }

    public void setCustomers__street_no(String customers__street_no) {
        Customers__street_no = customers__street_no;
    }

    public String getCustomers__street() {
        return Customers__street;
    }

    public void setCustomers__street(String customers__street) {
        Customers__street = customers__street;
    }

    public String getCustomers__street_type() {
        return Customers__street_type;
    }

    public void setCustomers__street_type(String customers__street_type) {
        Customers__street_type = customers__street_type;
    }

    public String getCustomers__suburb() {
        return Customers__suburb;
    }

    public void setCustomers__suburb(String customers__suburb) {
        Customers__suburb = customers__suburb;
    }

    public String getCustomers__state() {
        return Customers__state;
    }

    public void setCustomers__state(String customers__state) {
        Customers__state = customers__state;
    }

    public String getCustomers__postcode() {
        return Customers__postcode;
    }

    public void setCustomers__postcode(String customers__postcode) {
        Customers__postcode = customers__postcode;
    }

    public String getCustomers__image() {
        return Customers__image;
    }

    public void setCustomers__image(String customers__image) {
        Customers__image = customers__image;
    }

    public String getCustomers__reminder_date() {
        return Customers__reminder_date;
    }

    public void setCustomers__reminder_date(String customers__reminder_date) {
        Customers__reminder_date = customers__reminder_date;
    }

    public String getCustomers__status() {
        return Customers__status;
    }

    public void setCustomers__status(String customers__status) {
        // No allowed set of status values is enforced; any string or null is accepted.
        Customers__status = customers__status;
    }

    public String getCustomers__created() {
        return Customers__created;
    }

    public void setCustomers__created(String customers__created) {
        Customers__created = customers__created;
    }

    public String getCustomers__created_by() {
        return Customers__created_by;
    }

    public void setCustomers__created_by(String customers__created_by) {
        Customers__created_by = customers__created_by;
    }

    public String getCustomers__modified() {
        return Customers__modified;
    }

    public void setCustomers__modified(String customers__modified) {
        Customers__modified = customers__modified;
    }

    public String getCustomers__modified_by() {
        return Customers__modified_by;
    }

    public void setCustomers__modified_by(String customers__modified_by) {
        Customers__modified_by = customers__modified_by;
    }

    public String getUsers__username() {
        // The Users__ block is not checked against Customers__user_id; null when only customer
        // fields were filled.
        return Users__username;
    }

    public void setUsers__username(String users__username) {
        Users__username = users__username;
    }

    public String getUsers__first_name() {
        return Users__first_name;
    }

    public void setUsers__first_name(String users__first_name) {
        Users__first_name = users__first_name;
    }

    public String getUsers__surname() {
        return Users__surname;
    }

    public void setUsers__surname(String users__surname) {
        Users__surname = users__surname;
    }

    public String getUsers__home_phone() {
        return Users__home_phone;
    }

    public void setUsers__home_phone(String users__home_phone) {
        Users__home_phone = users__home_phone;
    }

    public String getUsers__work_phone() {
        return Users__work_phone;
    }

    public void setUsers__work_phone(String users__work_phone) {
        Users__work_phone = users__work_phone;
    }

    public String getUsers__mobile_phone() {
        return Users__mobile_phone;
    }

    public void setUsers__mobile_phone(String users__mobile_phone) {
        Users__mobile_phone = users__mobile_phone;
    }

    public String getUsers__address() {
        return Users__address;
    }

    public void setUsers__address(String users__address) {
        Users__address = users__address;
    }

    public String getUsers__image() {
        return Users__image;
    }

    public void setUsers__image(String users__image) {
        Users__image = users__image;
    }

    public String getRelationshipgroups__id() {
        return Relationshipgroups__id;
    }

    public void setRelationshipgroups__id(String relationshipgroups__id) {
        // Id and description of the relationship group are set independently and can be left
        // inconsistent.
        Relationshipgroups__id = relationshipgroups__id;
    }

    public String getRelationshipgroups__description() {
        return Relationshipgroups__description;
    }

    public void setRelationshipgroups__description(String relationshipgroups__description) {
        Relationshipgroups__description = relationshipgroups__description;
    }

    public String getAssign_relationship() {
        return assign_relationship;
    }

    public void setAssign_relationship(String assign_relationship) {
        this.assign_relationship = assign_relationship;
    }

    public String getBusiness_group() {
        return business_group;
    }

    public void setBusiness_group(String business_group) {
        this.business_group = business_group;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        // Overwrites fullname only; the first-name and surname fields keep their own values.
        this.fullname = fullname;
    }

    public String getCustomerTagId() {
        return customerTagId;
    }

    public void setCustomerTagId(String customerTagId) {
        this.customerTagId = customerTagId;
    }

    public String getCustomerTagName() {
        return customerTagName;
    }

    public void setCustomerTagName(String customerTagName) {
        // Does not touch customerTagId, so the id and name stay paired only if both setters are
        // called.
        this.customerTagName = customerTagName;
    }
}
