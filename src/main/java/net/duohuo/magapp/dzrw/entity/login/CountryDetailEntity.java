package net.duohuo.magapp.dzrw.entity.login;

/**
 * A country picked for a phone number, with its dialling prefix ("+86").
 */
public class CountryDetailEntity {

    private String country;
    /**
     * Holds the prefix with its plus sign, e.g. "+86", ready to go before the number.
     */
    private String mobile_prefix;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMobile_prefix() {
        return mobile_prefix;
    }

    public void setMobile_prefix(String mobile_prefix) {
        this.mobile_prefix = mobile_prefix;
    }
}
