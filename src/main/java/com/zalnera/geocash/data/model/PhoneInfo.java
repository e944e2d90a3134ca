/*
 * Gathers a one-time snapshot of device, locale, carrier, serving-cell and installed-package data
 * when constructed and exposes it through read-only getters. The constructor fills the fixed build
 * and version strings first, then asks the TelephonyManager for the operator name and radio type,
 * then reads the first reported cell through syncCellInfo, and finally lists installed packages.
 * Every value is computed once and nothing refreshes it, so a caller that wants current radio data
 * must build a new instance. A field whose lookup fails or is not permitted keeps its empty-string
 * default.
 */
package com.zalnera.geocash.data.model;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PhoneInfo {

    /**
     * Held so syncCellInfo can run its permission check; it must be assigned before that call in
     * the constructor.
     */
    private Context context = null;

    /**
     * All start as empty strings, so a getter returns "" rather than null when its lookup was
     * skipped or threw.
     */
    private String deviceLocale = "", apiLevel = "", device = "", deviceBrand = "", deviceOs = "", carrier = "", networkType = "", signalStrength = "", tac = "", mcc = "", mcn = "", cid = "";
    private String protocol_version = "";
    private String geocashVersion = "";
    /**
     * Filled only by the constructor's package scan; getAppList hands out this same list object,
     * so a change made by one caller is seen by every other holder of this instance.
     */
    private ArrayList<String> apps = new ArrayList<>();

    public PhoneInfo(Context context) {
        this.context = context;

        // Joins the release name and SDK number with an underscore; for example, release "13" on
        // SDK 33 gives "13_33".
        apiLevel = Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT;
        device = Build.MODEL;
        deviceBrand = Build.BRAND;
        deviceLocale = context.getResources().getConfiguration().locale.toString();
        // Fixed values reported with every snapshot; they do not depend on the device.
        geocashVersion = "3.2.2";
        deviceOs = "Android";
        protocol_version = "2";

        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        carrier = mTelephonyManager.getNetworkOperatorName();
        networkType = getNetworkType(mTelephonyManager);

        // Runs after context is assigned because the permission check inside uses it; it fills
        // signalStrength, cid, mcc, mcn and tac or leaves them empty.
        syncCellInfo(mTelephonyManager);

        // Apps
        final PackageManager packageManager = context.getPackageManager();
        try {
            final List<ApplicationInfo> applicationList = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
            for (ApplicationInfo applicationInfo : applicationList) {
                // Matches the substring anywhere in the package name, so a package containing
                // "google" is skipped and so is "org.example.androidtools"; every other package is
                // kept in the order the PackageManager returns it.
                if (!applicationInfo.packageName.contains("android") && !applicationInfo.packageName.contains("google")) {
                   if(apps != null ){
                       // Add package name to list
                       apps.add(applicationInfo.packageName);
                   }
                }
            }
        } catch (Exception e) {
            // A failure part-way keeps the packages already added, so the list may be partial
            // rather than empty.
            e.printStackTrace();
        }
    }

    /**
     * Maps the TelephonyManager radio-type code to a short label; for example, NETWORK_TYPE_HSPAP
     * gives "HSPA+". Codes not listed here, such as unknown or newer types, yield "". A
     * SecurityException from the lookup also yields "".
     */
    private String getNetworkType(TelephonyManager telephonyManager) {
        String networkTypeString = "";

        try{
            switch (telephonyManager.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    networkTypeString = "1xRTT";
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    networkTypeString = "CDMA";
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    networkTypeString = "EDGE";
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    networkTypeString = "eHRPD";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    networkTypeString = "EVDO rev. 0";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    networkTypeString = "EVDO rev. A";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    networkTypeString = "EVDO rev. B";
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    networkTypeString = "GPRS";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    networkTypeString = "HSDPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    networkTypeString = "HSPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    networkTypeString = "HSPA+";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    networkTypeString = "HSUPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    networkTypeString = "iDen";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    networkTypeString = "LTE";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    networkTypeString = "UMTS";
                    break;
                default:
                    break;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }


        return networkTypeString;
    }

    /**
     * Reads only the first entry of getAllCellInfo and copies its signal in dBm, cell id, country
     * code, network code and area code into the fields, choosing the getters by GSM, LTE or WCDMA
     * type. Without coarse-location permission nothing is read, and other cell types leave the
     * fields untouched. An empty or null list throws inside the try; the exception is logged and
     * the fields stay empty.
     */
    private void syncCellInfo(TelephonyManager mTelephonyManager) {
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                @SuppressLint("MissingPermission") CellInfo cellInfo = mTelephonyManager.getAllCellInfo().get(0);

                if (cellInfo instanceof CellInfoGsm) {
                    CellSignalStrengthGsm gsm = ((CellInfoGsm) cellInfo).getCellSignalStrength();
                    CellIdentityGsm identityGsm = ((CellInfoGsm) cellInfo).getCellIdentity();
                    int currentLevel = gsm.getDbm();

                    signalStrength = String.valueOf(currentLevel);
                    // Negative ids are clamped to 0, so -1 is reported as "0"; mcc and mnc are
                    // passed through unclamped.
                    cid = String.valueOf(Math.max(identityGsm.getCid(), 0));
                    mcc = String.valueOf(identityGsm.getMcc());
                    mcn = String.valueOf(identityGsm.getMnc());
                    tac = String.valueOf(Math.max(identityGsm.getLac(), 0));
                } else if (cellInfo instanceof CellInfoLte) {
                    CellSignalStrengthLte lte = ((CellInfoLte) cellInfo).getCellSignalStrength();
                    CellIdentityLte identityLte = ((CellInfoLte) cellInfo).getCellIdentity();
                    int currentLevel = lte.getDbm();

                    signalStrength = String.valueOf(currentLevel);
                    // LTE uses getCi and getTac in place of the GSM cid and lac, with the same
                    // clamp to 0.
                    cid = String.valueOf(Math.max(identityLte.getCi(), 0));
                    mcc = String.valueOf(identityLte.getMcc());
                    mcn = String.valueOf(identityLte.getMnc());
                    tac = String.valueOf(Math.max(identityLte.getTac(), 0));
                } else if (cellInfo instanceof CellInfoWcdma) {
                    CellSignalStrengthWcdma wcdma = ((CellInfoWcdma) cellInfo).getCellSignalStrength();
                    CellIdentityWcdma identityWcdma = ((CellInfoWcdma) cellInfo).getCellIdentity();
                    int currentLevel = wcdma.getDbm();

                    signalStrength = String.valueOf(currentLevel);
                    // WCDMA mirrors the GSM case, clamping cid and lac at 0.
                    cid = String.valueOf(Math.max(identityWcdma.getCid(), 0));
                    mcc = String.valueOf(identityWcdma.getMcc());
                    mcn = String.valueOf(identityWcdma.getMnc());
                    tac = String.valueOf(Math.max(identityWcdma.getLac(), 0));
                }
            }
        } catch (Exception e) {
            Log.i("neighboring error 2: ", e.getMessage());
        }
    }

    public String getDeviceLocale() {
        return deviceLocale;
    }

    public String getApiLevel() {
        return apiLevel;
    }

    public String getDevice() {
        return device;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getTac() {
        return tac;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMcn() {
        return mcn;
    }

    public String getSignalStrength() {
        return signalStrength;
    }

    public String getCid() {
        return cid;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    /**
     * Returns the fixed value "2" set in the constructor.
     */
    public String gertProtocolVersion() {
        return protocol_version;
    }

    public String getGeocashVersion() {
        return geocashVersion;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<String> getAppList(){
        return apps;
    }
}
