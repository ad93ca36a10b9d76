/*
 * Serializable holder for a withdrawal result: an amount string, two bank-related strings and a
 * Calendar time, with no logic beyond getters and setters.
 */
package ydb.merchants.com.bean;

import java.io.Serializable;
import java.util.Calendar;

public class BankCardWithdrawResultActivityBean implements Serializable {



    private String price , iv_bank ,tv_bank_number ;
    /**
     * getTime returns the same Calendar object, so a caller that changes it also changes this
     * holder.
     */
    private Calendar time ;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIv_bank() {
        return iv_bank;
    }

    public void setIv_bank(String iv_bank) {
        this.iv_bank = iv_bank;
    }

    public String getTv_bank_number() {
        return tv_bank_number;
    }

    public void setTv_bank_number(String tv_bank_number) {
        this.tv_bank_number = tv_bank_number;
    }

    public Calendar getTime() {
        return time;
    }

    public void setTime(Calendar time) {
        this.time = time;
    }
}
