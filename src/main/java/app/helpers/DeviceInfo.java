package app.helpers;

import android.content.Context;

/**
 * The customer-service contact lines printed at the foot of every receipt: the hotline (the
 * customer-service number), the text below it and the website. The number and the text are the
 * communication data Home keeps (UserPreferences); until it is kept the fixed lines below are
 * printed. The screens read them under many getter names; each getter below returns one of them.
 */
public class DeviceInfo {

    private static final String HOTLINE = "0000000000";
    private static final String EMAIL = "support@company.example";
    private static final String WEBSITE = "www.company.example";

    private final String hotline;
    private final String textBelow;

    /**
     * The lines are the same on every screen; the screen is not kept.
     */
    public DeviceInfo(Context context) {
        UserPreferences session = new UserPreferences(context);
        hotline = session.getCustomerServiceNumber(HOTLINE);
        textBelow = session.getTextBelow(EMAIL);
    }

    // ---- the hotline number

    public String getSupportNumber() {
        return hotline;
    }

    public String getSupportPhone() {
        return hotline;
    }

    public String getServicePhone() {
        return hotline;
    }

    public String getServiceNumber() {
        return hotline;
    }

    public String getCustomerServiceNumber() {
        return hotline;
    }

    public String getNumber() {
        return hotline;
    }

    public String getPhoneNumber() {
        return hotline;
    }

    public String getPrimaryContact() {
        return hotline;
    }

    public String getFirstContact() {
        return hotline;
    }

    public String getFirstCode() {
        return hotline;
    }

    public String getSupportLine() {
        return hotline;
    }

    public String getServiceLine() {
        return hotline;
    }

    public String getContactLine() {
        return hotline;
    }

    public String getDeviceId() {
        return hotline;
    }

    public String getHotline() {
        return hotline;
    }

    public String getPhone() {
        return hotline;
    }

    // ---- the text below the number (the support e-mail until it is kept)

    public String getSupportEmail() {
        return textBelow;
    }

    public String getSecondaryContact() {
        return textBelow;
    }

    public String getSecondContact() {
        return textBelow;
    }

    public String getSecondCode() {
        return textBelow;
    }

    public String getSupportContact() {
        return textBelow;
    }

    public String getAddress() {
        return textBelow;
    }

    public String getEmail() {
        return textBelow;
    }

    public String getContact() {
        return textBelow;
    }

    public String getContactText() {
        return textBelow;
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

    // ---- the whole footer line: hotline and the text below

    public String getFooterText() {
        return hotline + " - " + textBelow;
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
