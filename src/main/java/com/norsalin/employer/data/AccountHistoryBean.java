/*
 * Holds one account-history record as eight text fields and carries it between screens through
 * Android's Parcel mechanism. writeToParcel writes the fields in a fixed order. The protected
 * constructor, reached through CREATOR, reads them back in that same order. The no-argument
 * constructor and setters let other code fill the bean field by field.
 */
package com.norsalin.employer.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One record of the account history (E_GetEmployer_Cash_New_History). cashType "00" is income and
 * "01" expense; type "00" is a top-up or an online payment, "04" a transfer in or an offline
 * payment, "03" a service fee. Passed to the detail screens as the Parcelable "bean" extra.
 */
public class AccountHistoryBean implements Parcelable {

    private String cashType;
    private String type;
    /**
     * Amounts and dates stay strings as received; nothing here parses or formats them.
     */
    private String balance;
    private String createDate;
    private String orderCode;
    private String jobId;
    private String jobDetailId;
    private String jobTime;

    public AccountHistoryBean() {
    }

    /**
     * Reads must follow writeToParcel's order exactly. Swapping or adding a field on only one side
     * shifts every later value into the wrong field.
     */
    protected AccountHistoryBean(Parcel in) {
        cashType = in.readString();
        type = in.readString();
        balance = in.readString();
        createDate = in.readString();
        orderCode = in.readString();
        jobId = in.readString();
        jobDetailId = in.readString();
        jobTime = in.readString();
    }

    /**
     * Android needs this static CREATOR to rebuild the bean when the extra is read, and newArray
     * to build typed arrays of it.
     */
    public static final Creator<AccountHistoryBean> CREATOR = new Creator<AccountHistoryBean>() {
        @Override
        public AccountHistoryBean createFromParcel(Parcel in) {
            return new AccountHistoryBean(in);
        }

        @Override
        public AccountHistoryBean[] newArray(int size) {
            return new AccountHistoryBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, since no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and comes back as null.
        dest.writeString(cashType);
        dest.writeString(type);
        dest.writeString(balance);
        dest.writeString(createDate);
        dest.writeString(orderCode);
        dest.writeString(jobId);
        dest.writeString(jobDetailId);
        dest.writeString(jobTime);
    }

    public String getCashType() {
        return cashType;
    }

    public void setCashType(String cashType) {
        this.cashType = cashType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobDetailId() {
        return jobDetailId;
    }

    public void setJobDetailId(String jobDetailId) {
        this.jobDetailId = jobDetailId;
    }

    public String getJobTime() {
        return jobTime;
    }

    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }
}
