/*
 * Plain mutable holder for payment request fields, each mapped by Gson to a JSON key of the same
 * name, with no logic or validation.
 */
package app.billing;

import com.google.gson.annotations.SerializedName;

// Flat datastruct container
public final class PayRequest {
    @SerializedName("appId")
    public String appId;
    @SerializedName("partnerId")
    public String partnerId;
    @SerializedName("prepayId")
    public String prepayId;
    @SerializedName("nonceStr")
    public String nonceStr;
    @SerializedName("timeStamp")
    public String timeStamp;
    @SerializedName("extPackage")
    public String extPackage;
    @SerializedName("sign")
    public String sign;
    @SerializedName("orderStr")
    public String orderStr;
    @SerializedName("payOrderId")
    public String payOrderId;
    /**
     * Starts as an empty string instead of null, so it stays empty when the JSON has no such key.
     */
    @SerializedName("signType")
    public String signType = "";
}
