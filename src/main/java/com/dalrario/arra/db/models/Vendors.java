/*
 * Holds one vendor line as a mutable bean on BaseAuditModel: an identifier pair, a name, a zip
 * code, a service description and an amount, each behind a getter and setter that store and return
 * the value unchanged.
 */
package com.dalrario.arra.db.models;

import com.dalrario.db.model.BaseAuditModel;

public class Vendors extends BaseAuditModel {
    private static final long serialVersionUID = 820163095285600131L;

    /**
     * Same names and String types as the dunsNumber and subAwardNumber fields of SubRecipients,
     * though neither class refers to the other.
     */
    private String dunsNumber;

    private String subAwardNumber;

    private String name;

    private String zipCode;

    private String serviceDesc;

    /**
     * Double, so it is null until set and does not hold decimal amounts exactly.
     */
    private Double amount;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
