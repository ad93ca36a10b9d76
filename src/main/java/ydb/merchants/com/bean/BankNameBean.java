/*
 * Plain pair of a bank name and an int logo resource id, with getters and setters and no checks.
 */
package ydb.merchants.com.bean;

/**
 * A bank offered in the bank picker: its name and logo drawable id.
 */
public class BankNameBean {

    private String name;
    private int logo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }
}
