/*
 * Holds one sub-award record as a mutable bean built on BaseAuditModel: identifiers and amounts, a
 * date, a postal address block, a reporting flag, and two sets of five numbered slots. Every field
 * is private and reached only through a getter and setter pair that stores or returns the value
 * unchanged. The accessors do no validation, set no defaults and make no cross-field checks. Every
 * field uses a wrapper or reference type, so each starts as null, and null stays a legal value
 * after any setter call.
 */
package com.dalrario.arra.db.models;

import com.dalrario.db.model.BaseAuditModel;

import java.util.Date;

public class SubRecipients extends BaseAuditModel {
    /**
     * Java serialization uses this value to match serialized instances to this class; changing it
     * makes previously serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -4065142235403541878L;

    private String dunsNumber;

    private String subAwardNumber;

    /**
     * Amounts are Double, a binary floating-point type, so decimal values such as 0.1 are not
     * stored exactly and sums of them can drift by tiny fractions.
     */
    private Double amountOfSubAward;

    private Double totalSubAwardFunds;

    /**
     * java.util.Date is mutable, and the accessors pass the same reference in and out, so changing
     * a Date the caller passed in or got back also changes this field.
     */
    private Date subAwardDate;

    private String streetAddress1;

    private String streetAddress2;

    private String city;

    private String state;

    private String zipCode;

    private String congressDist;

    private String country;

    /**
     * A Boolean rather than boolean, so it has three states: true, false, and null when never set.
     */
    private Boolean reportingAbility;

    /**
     * The five offName and five offComp slots are separate fields, not a collection; adding a
     * sixth needs a new field plus a new getter and setter.
     */
    private String offName1;

    private String offName2;

    private String offName3;

    private String offName4;

    private String offName5;

    private String offComp1;

    private String offComp2;

    private String offComp3;

    private String offComp4;

    private String offComp5;

    public String getDunsNumber() {
        return dunsNumber;
    }

    public void setDunsNumber(String dunsNumber) {
        this.dunsNumber = dunsNumber;
    }

    public String getSubAwardNumber() {
        return subAwardNumber;
    }

    public void setSubAwardNumber(String subAwardNumber) {
        this.subAwardNumber = subAwardNumber;
    }

    /**
     * May return null, so unboxing the result straight into a double before the setter has run
     * throws NullPointerException.
     */
    public Double getAmountOfSubAward() {
        return amountOfSubAward;
    }

    public void setAmountOfSubAward(Double amountOfSubAward) {
        this.amountOfSubAward = amountOfSubAward;
    }

    public Double getTotalSubAwardFunds() {
        return totalSubAwardFunds;
    }

    public void setTotalSubAwardFunds(Double totalSubAwardFunds) {
        this.totalSubAwardFunds = totalSubAwardFunds;
    }

    public Date getSubAwardDate() {
        return subAwardDate;
    }

    public void setSubAwardDate(Date subAwardDate) {
        this.subAwardDate = subAwardDate;
    }

    public String getStreetAddress1() {
        return streetAddress1;
    }

    public void setStreetAddress1(String streetAddress1) {
        this.streetAddress1 = streetAddress1;
    }

    public String getStreetAddress2() {
        return streetAddress2;
    }

    public void setStreetAddress2(String streetAddress2) {
        this.streetAddress2 = streetAddress2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCongressDist() {
        return congressDist;
    }

    public void setCongressDist(String congressDist) {
        this.congressDist = congressDist;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Returns the wrapper itself; using it in an if condition or unboxing it to boolean while it
     * is still null throws NullPointerException.
     */
    public Boolean getReportingAbility() {
        return reportingAbility;
    }

    public void setReportingAbility(Boolean reportingAbility) {
        this.reportingAbility = reportingAbility;
    }

    public String getOffName1() {
        return offName1;
    }

    public void setOffName1(String offName1) {
        this.offName1 = offName1;
    }

    public String getOffName2() {
        return offName2;
    }

    public void setOffName2(String offName2) {
        this.offName2 = offName2;
    }

    public String getOffName3() {
        return offName3;
    }

    public void setOffName3(String offName3) {
        this.offName3 = offName3;
    }

    public String getOffName4() {
        return offName4;
    }

    public void setOffName4(String offName4) {
        this.offName4 = offName4;
    }

    public String getOffName5() {
        return offName5;
    }

    public void setOffName5(String offName5) {
        this.offName5 = offName5;
    }

    public String getOffComp1() {
        return offComp1;
    }

    public void setOffComp1(String offComp1) {
        this.offComp1 = offComp1;
    }

    public String getOffComp2() {
        return offComp2;
    }

    public void setOffComp2(String offComp2) {
        this.offComp2 = offComp2;
    }

    public String getOffComp3() {
        return offComp3;
    }

    public void setOffComp3(String offComp3) {
        this.offComp3 = offComp3;
    }

    public String getOffComp4() {
        return offComp4;
    }

    public void setOffComp4(String offComp4) {
        this.offComp4 = offComp4;
    }

    public String getOffComp5() {
        return offComp5;
    }

    public void setOffComp5(String offComp5) {
        this.offComp5 = offComp5;
    }
}
