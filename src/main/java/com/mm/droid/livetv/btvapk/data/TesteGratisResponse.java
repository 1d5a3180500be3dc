/*
 * Gson fills each private field by reflection from the JSON key in its @SerializedName. Only
 * getters expose the values, so the object is read-only after parsing.
 */
package com.mm.droid.livetv.btvapk.data;

import com.google.gson.annotations.SerializedName;

/** The backend's answer to gerar_teste_gratis.php: a trial account's panel credentials. */
public final class TesteGratisResponse {
    /**
     * A missing success key leaves the Java default false, which callers see as a failure. Missing
     * strings stay null.
     */
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("code")
    private String code;
    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;
    @SerializedName("serverUrl")
    private String serverUrl;
    @SerializedName("expDate")
    private String expDate;
    @SerializedName("status")
    private String status;

    public boolean getSuccess() { return success; }
    public String getMessage() { return message; }
    public String getCode() { return code; }
    public String getUsername() { return username; }
    public String getPassword() { return password; }
    public String getServerUrl() { return serverUrl; }
    public String getExpDate() { return expDate; }
    public String getStatus() { return status; }
}
