package app.helpers;

import android.content.Context;

/**
 * The customer-service contact lines printed at the foot of every receipt: the hotline, the
 * support e-mail and the website. The screens read them under many getter names; each getter
 * below returns one of them.
 */
public class DeviceInfo {

    private static final String HOTLINE = "0000000000";
    private static final String EMAIL = "support@company.example";
    private static final String WEBSITE = "www.company.example";

    /**
     * The lines are the same on every screen; the screen is not kept.
     */
    public DeviceInfo(Context context) {
    }

    // ---- the hotline number

    public String getSupportNumber() {
        return HOTLINE;
    }

    public String getSupportPhone() {
        return HOTLINE;
    }

    public String getServicePhone() {
        return HOTLINE;
    }

    public String getServiceNumber() {
        return HOTLINE;
    }

    public String getCustomerServiceNumber() {
        return HOTLINE;
    }

    public String getNumber() {
        return HOTLINE;
    }

    public String getPhoneNumber() {
        return HOTLINE;
    }

    public String getPrimaryContact() {
        return HOTLINE;
    }

    public String getFirstContact() {
        return HOTLINE;
    }

    public String getFirstCode() {
        return HOTLINE;
    }

    public String getSupportLine() {
        return HOTLINE;
    }

    public String getServiceLine() {
        return HOTLINE;
    }

    public String getContactLine() {
        return HOTLINE;
    }

    public String getDeviceId() {
        return HOTLINE;
    }

    public String getHotline() {
        return HOTLINE;
    }

    public String getPhone() {
        return HOTLINE;
    }

    // ---- the support e-mail

    public String getSupportEmail() {
        return EMAIL;
    }

    public String getSecondaryContact() {
        return EMAIL;
    }

    public String getSecondContact() {
        return EMAIL;
    }

    public String getSecondCode() {
        return EMAIL;
    }

    public String getSupportContact() {
        return EMAIL;
    }

    public String getAddress() {
        return EMAIL;
    }

    public String getEmail() {
        return EMAIL;
    }

    public String getContact() {
        return EMAIL;
    }

    public String getContactText() {
        return EMAIL;
    }

    // ---- the website

    public String getWebsite() {
        return WEBSITE;
    }

    public String getSupportWebsite() {
        return WEBSITE;
    }

    public String getSupportLink() {
        return WEBSITE;
    }

    // ---- the whole footer line: hotline and e-mail

    public String getFooterText() {
        return HOTLINE + " - " + EMAIL;
    }

    public String getFooter() {
        return getFooterText();
    }

    public String getFooterLine() {
        return getFooterText();
    }

    public String getReceiptFooter() {
        return getFooterText();
    }

    public String getInfo() {
        return getFooterText();
    }

    public String getSupportInfo() {
        return getFooterText();
    }

    public String getAppInfoText() {
        return getFooterText();
    }

    public String getContactInfo() {
        return getFooterText();
    }

    public String getDescription() {
        return getFooterText();
    }

    public String getDeviceLine() {
        return getFooterText();
    }

    public String getDeviceName() {
        return getFooterText();
    }

    public String getSerialLine() {
        return getFooterText();
    }

    public String getTitle() {
        return getFooterText();
    }

    public String getSubtitle() {
        return getFooterText();
    }

    public String getHelpText() {
        return getFooterText();
    }
}
