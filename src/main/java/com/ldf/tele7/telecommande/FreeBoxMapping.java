/*
 * Remote-control mapping for a box that is driven by plain HTTP GET requests on the local network.
 * Most key getters return fixed key names, which callers append to the URL from getCommandeUrl,
 * built from baseUrl and the current code. Pairing goes through testCode, which records accepted
 * codes in codeUsed and codeCourant. isDetected and tryReconnection replay those stored codes
 * later, and getBoxType probes a version URL to set isV6. launchDetection probes two fixed hosts
 * and returns new instances that share this instance's codeUsed set. Channel numbers come from the
 * mapping overrides, falling back to the database bouquet number.
 */
package com.ldf.tele7.telecommande;

import android.content.Context;

import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.FavoriteManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.sqlite.BDDManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class FreeBoxMapping implements TeleCommandeMapping {

    private static final long serialVersionUID = 9063106975629302502L;


    private String baseUrl;
    /**
     * Probed by getBoxType; an HTTP 200 with a body sets isV6.
     */
    private String apiVersionUrl = "http://mafreebox.freebox.fr?api_version";

    private String deviceName;
    private String deviceMarque;
    private String devicePopupWording;
    /**
     * The last code that testCode accepted; it starts empty, and getCommandeUrl embeds it in every
     * command URL.
     */
    private String codeCourant;
    /**
     * May be shared between instances: the set is kept as given, not copied, so codes accepted
     * through one instance are also replayed by the others.
     */
    private Set<String> codeUsed;
    private boolean isSelected;
    private boolean isV6 = false;
    /**
     * Maps a channel id to a channel number, both as strings; a value of "-1" is treated as having
     * no override.
     */
    private Map<String, String> mapping;

    /**
     * Used only by launchDetection for each host that answers; deviceName gets the brand prefix.
     */
    private FreeBoxMapping(Set<String> codeUsed, String baseUrl, String deviceName) {
        this(codeUsed);
        this.baseUrl = baseUrl;
        this.deviceName = "Freebox " + deviceName;
    }

    public FreeBoxMapping() {
        this(null);
    }

    public FreeBoxMapping(Set<String> codeUsed) {
        baseUrl = "http://hd1.freebox.fr/pub/remote_control";
        deviceName = "Freebox HD1";
        deviceMarque = "Freebox";
        devicePopupWording = "une Freebox";
        isSelected = false;
        isV6 = false;
        mapping = new TreeMap<>();
        if (codeUsed == null) {
            this.codeUsed = new HashSet<>();
        } else {
            this.codeUsed = codeUsed;
        }
        codeCourant = "";
        isSelected = false;
    }

    /**
     * Uses a 200 ms connect timeout and a 500 ms read timeout. isV6 is reset to false only after a
     * response arrives, so a failed request leaves the previous value unchanged.
     */
    private void getBoxType() {
        BasicHttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, 200);
        HttpConnectionParams.setSoTimeout(httpParameters, 500);
        HttpClient httpclient = new DefaultHttpClient(httpParameters);
        try {
            HttpGet httpGet = new HttpGet(apiVersionUrl);
            HttpResponse response = httpclient.execute(httpGet);
            HttpEntity entity = response.getEntity();
            isV6 = false;
            if (entity != null) {
                if (response.getStatusLine().getStatusCode() == 200) {
                    isV6 = true;
                }
            }

        } catch (Exception e) {
            DataManager.showLogException(e);
        } finally {
            // Each call builds its own client and shuts it down here, whatever the outcome.
            httpclient.getConnectionManager().shutdown();
        }

    }

    @Override
    public String getArrowDown() {
        return "down";
    }

    @Override
    public String getArrowLeft() {
        return "left";
    }

    @Override
    public String getArrowOk() {
        return "ok";
    }

    @Override
    public String getArrowRight() {
        return "right";
    }

    @Override
    public String getArrowUp() {
        return "up";
    }

    @Override
    public String getBackward() {
        return "bwd";
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public String getbButton() {
        return "blue";
    }

    /**
     * Returns the override for the channel id, or the database number in the fixed bouquet when
     * the override is missing or "-1". With mapping {"12":"5"}, channel 12 gives "5" and channel
     * 13 gives the database value. A null channel or context gives null.
     */
    @Override
    public String getChaineCanal(Chaine chaine, Context context) {
        // The mapping is recreated lazily when it is null.
        if (mapping == null) {
            mapping = new TreeMap<>();
        }

        if (chaine != null && context != null) {
            String chaineSupport = mapping.get(String.valueOf(chaine.getId()));
            if (chaineSupport == null || chaineSupport.equals("-1")) {
                return String.valueOf(BDDManager.getInstance().getCanalChaine(chaine.getId(), FavoriteManager.freeBOUQUET));
            }

            return chaineSupport;
        }

        return null;
    }

    @Override
    public String getChaineMoins() {
        return "prgm_dec";
    }

    @Override
    public String getChainePlus() {
        return "prgm_inc";
    }

    /**
     * Same URL as getCommandeUrl. With code "1234", the command for up is baseUrl +
     * "?code=1234&key=" + "up".
     */
    @Override
    public String getChaineUrl() {
        return baseUrl + "?code=" + codeCourant + "&key=";
    }

    @Override
    public String getChiffreToCommande(String chiffre) {
        String res = String.valueOf(chiffre);
        return res;
    }

    @Override
    public String getCode() {
        return codeCourant;
    }

    @Override
    public String getCommandeUrl() {
        return baseUrl + "?code=" + codeCourant + "&key=";
    }

    @Override
    public String getDeviceMarque() {
        return deviceMarque;
    }

    @Override
    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public String getDevicePopupWording() {
        return devicePopupWording;
    }

    @Override
    public String getExit() {
        return "back";
    }

    @Override
    public String getForward() {
        return "fwd";
    }

    @Override
    public String getGuide() {
        return "tv";
    }

    @Override
    public String getSource() {
        return "tv";
    }

    @Override
    public String getgButton() {
        return "green";
    }

    @Override
    public String getInfo() {
        return "info";
    }

    @Override
    public String getLongClick() {
        // Unlike the other getters, this returns a query fragment that is appended after the key
        // name, not a key name itself.
        return "&long=true";
    }

    @Override
    public String getMenu() {
        return "home";
    }

    @Override
    public String getOff() {
        return "power";
    }

    @Override
    public String getOptions() {
        // Options and return give an empty key name, while subtitle and teletext give null, so
        // callers must handle both forms.
        return "";
    }

    @Override
    public String getPadE() {
        return "swap";
    }

    @Override
    public String getPadPlusMoins() {
        return "back";
    }

    @Override
    public String getPause() {
        // Pause and stop send the same key as play.
        return "play";
    }

    @Override
    public String getPlay() {
        return "play";
    }

    @Override
    public String getRecord() {
        return "rec";
    }

    @Override
    public String getReplay() {
        return "prev";
    }

    @Override
    public String getReturn() {
        return "";
    }

    @Override
    public String getrButton() {
        return "red";
    }

    @Override
    public String getSkip() {
        return "next";
    }

    @Override
    public String getPad0() {
        return "0";
    }

    @Override
    public String getPad1() {
        return "1";
    }

    @Override
    public String getPad2() {
        return "2";
    }

    @Override
    public String getPad3() {
        return "3";
    }

    @Override
    public String getPad4() {
        return "4";
    }

    @Override
    public String getPad5() {
        return "5";
    }

    @Override
    public String getPad6() {
        return "6";
    }

    @Override
    public String getPad7() {
        return "7";
    }

    @Override
    public String getPad8() {
        return "8";
    }

    @Override
    public String getPad9() {
        return "9";
    }

    @Override
    public String getStop() {
        return "play";
    }

    @Override
    public String getyButton() {
        return "yellow";
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getTeletext() {
        return null;
    }

    @Override
    public String getVolumeMoins() {
        return "vol_dec";
    }

    @Override
    public String getVolumeMute() {
        return "mute";
    }

    @Override
    public String getVolumePlus() {
        return "vol_inc";
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isApi() {
        return false;
    }

    @Override
    public boolean isCodeNeeded() {
        return true;
    }

    /**
     * Any response with a body counts as detected, whatever the status. A selected mapping stays
     * selected only if tryReconnection returns 1; for an unselected one, the && short-circuits and
     * no reconnection is tried.
     */
    @Override
    public boolean isDetected(Context context) {
        BasicHttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, 200);
        HttpConnectionParams.setSoTimeout(httpParameters, 500);
        HttpClient httpclient = new DefaultHttpClient(httpParameters);

        try {
            HttpGet request = new HttpGet(baseUrl);

            // Execute the request
            HttpResponse response = httpclient.execute(request);
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                isSelected = isSelected && (tryReconnection(context) == 1);
                return true;
            }

        } catch (Exception e) {
            DataManager.showLogException(e);
        } finally {
            httpclient.getConnectionManager().shutdown();
        }

        // Reached when the request throws or returns no entity.
        return false;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public boolean isV6() {
        return isV6;
    }

    /**
     * Probes HD1 then HD2 with one client. Each probe has its own try block, so an exception on
     * HD1 does not skip HD2. The result is empty when nothing answers.
     */
    @Override
    public List<TeleCommandeMapping> launchDetection() {
        BasicHttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, 200);
        HttpConnectionParams.setSoTimeout(httpParameters, 500);
        HttpClient httpclient = new DefaultHttpClient(httpParameters);
        List<TeleCommandeMapping> res = new ArrayList<>();
        try {
            HttpGet request = new HttpGet("http://hd1.freebox.fr/pub/remote_control");
            HttpResponse response = httpclient.execute(request);
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                // Each host that answers gets its own instance, sharing codeUsed, and has
                // getBoxType run before it is added, so isV6 is set per host.
                FreeBoxMapping freeBoxMapping = new FreeBoxMapping(codeUsed, "http://hd1.freebox.fr/pub/remote_control", "HD1");
                freeBoxMapping.getBoxType();
                res.add(freeBoxMapping);
            }
        } catch (Exception e) {
            DataManager.showLogException(e);
        }
        try {
            HttpGet request = new HttpGet("http://hd2.freebox.fr/pub/remote_control");
            HttpResponse response = httpclient.execute(request);
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                FreeBoxMapping freeBoxMapping = new FreeBoxMapping(codeUsed, "http://hd2.freebox.fr/pub/remote_control", "HD2");
                freeBoxMapping.getBoxType();
                res.add(freeBoxMapping);
            }

        } catch (Exception e) {
            DataManager.showLogException(e);
        } finally {
            // The single client serves both probes and is shut down only after the second one.
            httpclient.getConnectionManager().shutdown();
        }
        return res;
    }

    @Override
    public void resetChannelMapping() {
        mapping = new TreeMap<>();
    }

    /**
     * Stores the override and saves it through the manager on every call. It returns the previous
     * override, or the database number for the bouquet from getBouquetIndex when there was none.
     * Example: setting channel 12 to 7 for the first time returns the database number, and then
     * setting it to 9 returns "7".
     */
    @Override
    public String setChaineCanal(Context context, Chaine chaine, int numCanal) {
        if (mapping == null) {
            mapping = new TreeMap<>();
        }

        if (chaine != null && context != null && mapping != null) {
            String res = mapping.put(String.valueOf(chaine.getId()), String.valueOf(numCanal));

            TeleCommandeManager.getInstance(context).saveMap();
            if (res == null) {
                int offset = FavoriteManager.getBouquetIndex(context);
                res = String.valueOf(BDDManager.getInstance().getCanalChaine(chaine.getId(), offset));
            }
            return res;
        }

        return null;
    }

    @Override
    public void setCodeCourant(String codeCourant) {
    }

    @Override
    public void setDeviceMarque(String deviceMarque) {
        this.deviceMarque = deviceMarque;
    }

    @Override
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;

    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int testCode(String code, boolean changeAfter) {
        int res = -1;

        BasicHttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, 200);
        HttpConnectionParams.setSoTimeout(httpParameters, 500);
        HttpClient httpclient = new DefaultHttpClient(httpParameters);

        try {
            HttpGet request = new HttpGet(baseUrl + "?code=" + code);
            // Execute the request
            HttpResponse response = httpclient.execute(request);
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                res = 0;
                if (response.getStatusLine().getStatusCode() == 400) {
                    res = 1;
                }
                if (res == 1) {
                    codeUsed.add(code);
                    codeCourant = code;
                    if (changeAfter) {
                        isSelected = true;
                    }
                }
            }

        } catch (Exception e) {
            DataManager.showLogException(e);
            e.printStackTrace();
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
        try {
            // Runs after every test, whatever its result, adding a second request.
            getBoxType();
        } catch (Exception e) {
            DataManager.showLogException(e);
        }
        return res;
    }

    @Override
    public int tryReconnection(Context context) {
        boolean network = false;
        for (String code : codeUsed) {
            int res = testCode(code, false);
            if (res == 1) {
                return 1;
            } else if (res == -1) {
                network = true;
            }
        }
        if (network) {
            // maybe network error... retry
            for (String code : codeUsed) {
                if (testCode(code, false) == 1) {
                    return 1;
                }
            }
        }
        // Reached only when no code was accepted; each testCode call above already ran getBoxType
        // as well.
        getBoxType();
        return 0;
    }

}
