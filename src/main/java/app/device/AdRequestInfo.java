/*
 * Holds twenty-one string fields, named for device, network, location and app details, in one
 * value object with getters, positional componentN accessors, copy, equals, hashCode and toString.
 * Instances come from the constructor or from copy, and copyWithDefaults builds a new instance by
 * choosing each field either from a given argument or from an existing source through a bit mask.
 * equals sends each field pair through a CallDispatcher call, while hashCode combines plain String
 * hash codes. Twenty fields are final; only publisherId can change after construction, through
 * setPublisherId, which passes the new value to the dispatcher before storing it.
 */
package app.device;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

import android.support.annotation.NonNull;

/**
 * The class is final, so the instanceof test in equals accepts exactly this class and never a
 * subclass.
 */
public final class AdRequestInfo {
    /**
     * All twenty-one fields are Strings, declared in the same order as the constructor parameters,
     * the copy parameters, the copyWithDefaults mask bits and the toString output.
     */
    private final String latitude;
    private final String longitude;
    private final String userAgent;
    private final String locale;
    private final String advertisingId;
    private final String osId;
    private final String osVer;
    private final String deviceModel;
    private final String deviceManufacturer;
    private final String deviceVersion;
    private final String packageName;
    private final String networkOperName;
    private final String isp;
    private final String ispName;
    private final String cellId;
    private final String locationAreaCode;
    private final String networkType;
    private final String signalLevel;
    private final String deviceType;
    private final String sdkVersion;
    /**
     * The only non-final field: setPublisherId can replace it, so equals, hashCode and toString
     * may give different results for the same instance over time.
     */
    private String publisherId;

    /**
     * Stores each argument reference as given, without checks or copies; the support-library
     * NonNull annotations are lint hints and are not enforced at runtime, so a null passed here is
     * kept.
     */
    public AdRequestInfo(@NonNull String latitude, @NonNull String longitude, @NonNull String userAgent,
            @NonNull String locale, @NonNull String advertisingId, @NonNull String osId,
            @NonNull String osVer, @NonNull String deviceModel, @NonNull String deviceManufacturer,
            @NonNull String deviceVersion, @NonNull String packageName, @NonNull String networkOperName,
            @NonNull String isp, @NonNull String ispName, @NonNull String cellId,
            @NonNull String locationAreaCode, @NonNull String networkType, @NonNull String signalLevel,
            @NonNull String deviceType, @NonNull String sdkVersion, @NonNull String publisherId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.userAgent = userAgent;
        this.locale = locale;
        this.advertisingId = advertisingId;
        this.osId = osId;
        this.osVer = osVer;
        this.deviceModel = deviceModel;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceVersion = deviceVersion;
        this.packageName = packageName;
        this.networkOperName = networkOperName;
        this.isp = isp;
        this.ispName = ispName;
        this.cellId = cellId;
        this.locationAreaCode = locationAreaCode;
        this.networkType = networkType;
        this.signalLevel = signalLevel;
        this.deviceType = deviceType;
        this.sdkVersion = sdkVersion;
        this.publisherId = publisherId;
    }

    /**
     * Copies {@code source}; every set bit of {@code mask} keeps the source's value for the matching field
     * instead of the given one.
     */
    @NonNull
    public static AdRequestInfo copyWithDefaults(AdRequestInfo source, String latitude, String longitude,
            String userAgent, String locale, String advertisingId, String osId, String osVer, String deviceModel,
            String deviceManufacturer, String deviceVersion, String packageName, String networkOperName,
            String isp, String ispName, String cellId, String locationAreaCode, String networkType,
            String signalLevel, String deviceType, String sdkVersion, String publisherId, int mask,
            Object marker) {
        // Bit k of mask, counting from 0, selects the source's value for the k-th constructor
        // parameter: bit 0 is latitude, bit 19 (0x80000) is sdkVersion and bit 20 (0x100000) is
        // publisherId. For example, mask 0x5 sets bits 0 and 2, so the result keeps
        // source.latitude and source.userAgent and takes the other nineteen values from the
        // arguments. Mask 0 uses every argument, mask 0x1FFFFF reproduces the source, and bits
        // above 20 are never tested.
        String newLatitude = (mask & 1) != 0 ? source.latitude : latitude;
        String newLongitude = (mask & 2) != 0 ? source.longitude : longitude;
        String newUserAgent = (mask & 4) != 0 ? source.userAgent : userAgent;
        String newLocale = (mask & 8) != 0 ? source.locale : locale;
        String newAdvertisingId = (mask & 0x10) != 0 ? source.advertisingId : advertisingId;
        String newOsId = (mask & 0x20) != 0 ? source.osId : osId;
        String newOsVer = (mask & 0x40) != 0 ? source.osVer : osVer;
        String newDeviceModel = (mask & 0x80) != 0 ? source.deviceModel : deviceModel;
        String newDeviceManufacturer = (mask & 0x100) != 0 ? source.deviceManufacturer : deviceManufacturer;
        String newDeviceVersion = (mask & 0x200) != 0 ? source.deviceVersion : deviceVersion;
        String newPackageName = (mask & 0x400) != 0 ? source.packageName : packageName;
        String newNetworkOperName = (mask & 0x800) != 0 ? source.networkOperName : networkOperName;
        String newIsp = (mask & 0x1000) != 0 ? source.isp : isp;
        String newIspName = (mask & 0x2000) != 0 ? source.ispName : ispName;
        String newCellId = (mask & 0x4000) != 0 ? source.cellId : cellId;
        String newLocationAreaCode = (mask & 0x8000) != 0 ? source.locationAreaCode : locationAreaCode;
        String newNetworkType = (mask & 0x10000) != 0 ? source.networkType : networkType;
        String newSignalLevel = (mask & 0x20000) != 0 ? source.signalLevel : signalLevel;
        String newDeviceType = (mask & 0x40000) != 0 ? source.deviceType : deviceType;
        String newSdkVersion = (mask & 0x80000) != 0 ? source.sdkVersion : sdkVersion;
        // The publisherId choice is made inline with bit 0x100000; the instance call to copy only
        // uses source as the receiver, since copy reads none of its own fields.
        return source.copy(newLatitude, newLongitude, newUserAgent, newLocale, newAdvertisingId, newOsId, newOsVer,
                newDeviceModel, newDeviceManufacturer, newDeviceVersion, newPackageName, newNetworkOperName, newIsp,
                newIspName, newCellId, newLocationAreaCode, newNetworkType, newSignalLevel, newDeviceType,
                newSdkVersion, (mask & 0x100000) != 0 ? source.publisherId : publisherId);
    }

    /**
     * Each componentN returns the field at position N of the constructor parameter list, so
     * component1 is latitude and component2 is longitude; the methods are sorted as text, which is
     * why component10 through component19 come before component2.
     */
    @NonNull
    public final String component1() {
        return this.latitude;
    }

    @NonNull
    public final String component10() {
        return this.deviceVersion;
    }

    @NonNull
    public final String component11() {
        return this.packageName;
    }

    @NonNull
    public final String component12() {
        return this.networkOperName;
    }

    @NonNull
    public final String component13() {
        return this.isp;
    }

    @NonNull
    public final String component14() {
        return this.ispName;
    }

    @NonNull
    public final String component15() {
        return this.cellId;
    }

    @NonNull
    public final String component16() {
        return this.locationAreaCode;
    }

    @NonNull
    public final String component17() {
        return this.networkType;
    }

    @NonNull
    public final String component18() {
        return this.signalLevel;
    }

    @NonNull
    public final String component19() {
        return this.deviceType;
    }

    @NonNull
    public final String component2() {
        return this.longitude;
    }

    @NonNull
    public final String component20() {
        return this.sdkVersion;
    }

    /**
     * Returns the current publisherId, which may differ from the constructor argument if
     * setPublisherId has run since.
     */
    @NonNull
    public final String component21() {
        return this.publisherId;
    }

    @NonNull
    public final String component3() {
        return this.userAgent;
    }

    @NonNull
    public final String component4() {
        return this.locale;
    }

    @NonNull
    public final String component5() {
        return this.advertisingId;
    }

    @NonNull
    public final String component6() {
        return this.osId;
    }

    @NonNull
    public final String component7() {
        return this.osVer;
    }

    @NonNull
    public final String component8() {
        return this.deviceModel;
    }

    @NonNull
    public final String component9() {
        return this.deviceManufacturer;
    }

    /**
     * Builds a new instance purely from the twenty-one arguments; none of this object's fields are
     * read, so every value must be supplied even when only one should change.
     */
    @NonNull
    public final AdRequestInfo copy(@NonNull String latitude, @NonNull String longitude,
            @NonNull String userAgent, @NonNull String locale, @NonNull String advertisingId,
            @NonNull String osId, @NonNull String osVer, @NonNull String deviceModel,
            @NonNull String deviceManufacturer, @NonNull String deviceVersion, @NonNull String packageName,
            @NonNull String networkOperName, @NonNull String isp, @NonNull String ispName,
            @NonNull String cellId, @NonNull String locationAreaCode, @NonNull String networkType,
            @NonNull String signalLevel, @NonNull String deviceType, @NonNull String sdkVersion,
            @NonNull String publisherId) {
        return new AdRequestInfo(latitude, longitude, userAgent, locale, advertisingId, osId, osVer, deviceModel,
                deviceManufacturer, deviceVersion, packageName, networkOperName, isp, ispName, cellId,
                locationAreaCode, networkType, signalLevel, deviceType, sdkVersion, publisherId);
    }

    @Override
    public boolean equals(Object obj) {
        // The identity case returns true at once, without any dispatcher calls.
        if (this != obj) {
            // instanceof is false for null, so equals(null) falls through to the false return
            // below.
            if (obj instanceof AdRequestInfo) {
                AdRequestInfo other = (AdRequestInfo) obj;
                // Each field comparison goes through the call dispatcher.
                if ((Boolean) CallDispatcher.obfuscate(707, null, new Object[]{latitude, other.latitude})
                        && (Boolean) CallDispatcher.obfuscate(708, null, new Object[]{longitude, other.longitude})
                        && (Boolean) CallDispatcher.obfuscate(709, null, new Object[]{userAgent, other.userAgent})
                        && (Boolean) CallDispatcher.obfuscate(710, null, new Object[]{locale, other.locale})
                        && (Boolean) CallDispatcher.obfuscate(711, null, new Object[]{advertisingId, other.advertisingId})
                        && (Boolean) CallDispatcher.obfuscate(712, null, new Object[]{osId, other.osId})
                        && (Boolean) CallDispatcher.obfuscate(713, null, new Object[]{osVer, other.osVer})
                        && (Boolean) CallDispatcher.obfuscate(714, null, new Object[]{deviceModel, other.deviceModel})
                        && (Boolean) CallDispatcher.obfuscate(715, null,
                                new Object[]{deviceManufacturer, other.deviceManufacturer})
                        && (Boolean) CallDispatcher.obfuscate(716, null, new Object[]{deviceVersion, other.deviceVersion})
                        && (Boolean) CallDispatcher.obfuscate(717, null, new Object[]{packageName, other.packageName})
                        && (Boolean) CallDispatcher.obfuscate(718, null,
                                new Object[]{networkOperName, other.networkOperName})
                        && (Boolean) CallDispatcher.obfuscate(719, null, new Object[]{isp, other.isp})
                        && (Boolean) CallDispatcher.obfuscate(720, null, new Object[]{ispName, other.ispName})
                        && (Boolean) CallDispatcher.obfuscate(721, null, new Object[]{cellId, other.cellId})
                        && (Boolean) CallDispatcher.obfuscate(722, null,
                                new Object[]{locationAreaCode, other.locationAreaCode})
                        && (Boolean) CallDispatcher.obfuscate(723, null, new Object[]{networkType, other.networkType})
                        && (Boolean) CallDispatcher.obfuscate(724, null, new Object[]{signalLevel, other.signalLevel})
                        && (Boolean) CallDispatcher.obfuscate(725, null, new Object[]{deviceType, other.deviceType})
                        && (Boolean) CallDispatcher.obfuscate(726, null, new Object[]{sdkVersion, other.sdkVersion})
                        && (Boolean) CallDispatcher.obfuscate(727, null, new Object[]{publisherId, other.publisherId})) {
                    // Reached only when all twenty-one calls yield true; the && chain stops at the
                    // first false, so the dispatcher calls for later fields, ids after the failing
                    // one, are never made.
                    return true;
                }
            }
            // Covers both a non-AdRequestInfo argument and any field pair that did not compare as
            // true.
            return false;
        }
        return true;
    }

    /**
     * Each getter returns the same field reference as its positional componentN method; for
     * example, getLatitude and component1 both return latitude.
     */
    @NonNull
    public final String getAdvertisingId() {
        return this.advertisingId;
    }

    @NonNull
    public final String getCellId() {
        return this.cellId;
    }

    @NonNull
    public final String getDeviceManufacturer() {
        return this.deviceManufacturer;
    }

    @NonNull
    public final String getDeviceModel() {
        return this.deviceModel;
    }

    @NonNull
    public final String getDeviceType() {
        return this.deviceType;
    }

    @NonNull
    public final String getDeviceVersion() {
        return this.deviceVersion;
    }

    @NonNull
    public final String getIsp() {
        return this.isp;
    }

    @NonNull
    public final String getIspName() {
        return this.ispName;
    }

    @NonNull
    public final String getLatitude() {
        return this.latitude;
    }

    @NonNull
    public final String getLocale() {
        return this.locale;
    }

    @NonNull
    public final String getLocationAreaCode() {
        return this.locationAreaCode;
    }

    @NonNull
    public final String getLongitude() {
        return this.longitude;
    }

    @NonNull
    public final String getNetworkOperName() {
        return this.networkOperName;
    }

    @NonNull
    public final String getNetworkType() {
        return this.networkType;
    }

    @NonNull
    public final String getOsId() {
        return this.osId;
    }

    @NonNull
    public final String getOsVer() {
        return this.osVer;
    }

    @NonNull
    public final String getPackageName() {
        return this.packageName;
    }

    @NonNull
    public final String getPublisherId() {
        return this.publisherId;
    }

    @NonNull
    public final String getSdkVersion() {
        return this.sdkVersion;
    }

    @NonNull
    public final String getSignalLevel() {
        return this.signalLevel;
    }

    @NonNull
    public final String getUserAgent() {
        return this.userAgent;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 scheme: each step adds the next field's String hash and
        // multiplies by 31, so with two fields the result would be hash(latitude) * 31 +
        // hash(longitude). With twenty-one fields latitude's hash ends up multiplied by 31 to the
        // power 20, and int overflow simply wraps. A null field contributes 0 rather than
        // throwing.
        int result = (latitude != null ? latitude.hashCode() : 0) * 31;
        result = (result + (longitude != null ? longitude.hashCode() : 0)) * 31;
        result = (result + (userAgent != null ? userAgent.hashCode() : 0)) * 31;
        result = (result + (locale != null ? locale.hashCode() : 0)) * 31;
        result = (result + (advertisingId != null ? advertisingId.hashCode() : 0)) * 31;
        result = (result + (osId != null ? osId.hashCode() : 0)) * 31;
        result = (result + (osVer != null ? osVer.hashCode() : 0)) * 31;
        result = (result + (deviceModel != null ? deviceModel.hashCode() : 0)) * 31;
        result = (result + (deviceManufacturer != null ? deviceManufacturer.hashCode() : 0)) * 31;
        result = (result + (deviceVersion != null ? deviceVersion.hashCode() : 0)) * 31;
        result = (result + (packageName != null ? packageName.hashCode() : 0)) * 31;
        result = (result + (networkOperName != null ? networkOperName.hashCode() : 0)) * 31;
        result = (result + (isp != null ? isp.hashCode() : 0)) * 31;
        result = (result + (ispName != null ? ispName.hashCode() : 0)) * 31;
        result = (result + (cellId != null ? cellId.hashCode() : 0)) * 31;
        result = (result + (locationAreaCode != null ? locationAreaCode.hashCode() : 0)) * 31;
        result = (result + (networkType != null ? networkType.hashCode() : 0)) * 31;
        result = (result + (signalLevel != null ? signalLevel.hashCode() : 0)) * 31;
        result = (result + (deviceType != null ? deviceType.hashCode() : 0)) * 31;
        result = (result + (sdkVersion != null ? sdkVersion.hashCode() : 0)) * 31;
        // publisherId is added last without a further multiply; because it is mutable, the hash
        // changes whenever setPublisherId stores a different string.
        return result + (publisherId != null ? publisherId.hashCode() : 0);
    }

    /**
     * Changing publisherId changes both equals and hashCode, so an instance already used as a key
     * in a HashMap or HashSet will no longer be found under its new hash after this call.
     */
    public final void setPublisherId(@NonNull String publisherId) {
        // The new value is handed to the call dispatcher before it is stored.
        CallDispatcher.obfuscate(728, null,
                new Object[]{publisherId, StringDecryptor.decryptString("cd67e295f73eed9b30f83026026d470a")});
        // The assignment happens only after the dispatcher call returns; if that call throws, the
        // old publisherId is kept.
        this.publisherId = publisherId;
    }

    @Override
    public String toString() {
        // Builds the text on every call: a decrypted label string precedes each field value in
        // constructor order and one more decrypted string closes it, so every call to toString
        // performs twenty-two decryptString calls. The result contains every field value,
        // including advertisingId, latitude and longitude.
        return StringDecryptor.decryptString("6c214f04c80af008f00c59c3f481fd93339fcac6c9d1a770b928e41e227ca0ef") + latitude
                + StringDecryptor.decryptString("a3a2e299ed96f551349569a2f0ef7d1a") + longitude
                + StringDecryptor.decryptString("12274c03e7d56061eb7ecfb5b8335272") + userAgent
                + StringDecryptor.decryptString("540c6a520fe18dd70562fae77fa8e7c7") + locale
                + StringDecryptor.decryptString("0e5378281d9bf852794399b7241696146418954efb3f890a4faa49203cbf5bc6")
                + advertisingId + StringDecryptor.decryptString("d7709cbf3be786995ea3712de827ff77") + osId
                + StringDecryptor.decryptString("8f24b2b5afa1765d32dd2c0166baabdd") + osVer
                + StringDecryptor.decryptString("c4eed2bb918a1672104d131d617f1325") + deviceModel
                + StringDecryptor.decryptString("e86c6824f28e4137c019e214d34e5de4d314d86e3e24d8f808e8771f13df500a")
                + deviceManufacturer
                + StringDecryptor.decryptString("2a82a1ba1d9118c2556242f63ffd2bc36418954efb3f890a4faa49203cbf5bc6")
                + deviceVersion + StringDecryptor.decryptString("267e287eb62a8bc1b4d38a8852a8d62a") + packageName
                + StringDecryptor.decryptString("eff4398e4eacac50c43b1ece3c06f0a7e024dd5b262c633b96363dbb28832eca")
                + networkOperName + StringDecryptor.decryptString("34fac24491a1ffe13902ea674a5975ad") + isp
                + StringDecryptor.decryptString("b84de1cf22666c4faa62567af22fc2db") + ispName
                + StringDecryptor.decryptString("5d25e7765164af077896ebb8328d87e2") + cellId
                + StringDecryptor.decryptString("f680824c070de0f4cca623f17f1a6ef2b6fb7858132ceee7bda25d5021d04064")
                + locationAreaCode + StringDecryptor.decryptString("4449b8ba53484109065b1a2cfdc85b4c") + networkType
                + StringDecryptor.decryptString("a64b9d004a102512c4792c876a6a2541") + signalLevel
                + StringDecryptor.decryptString("b6e4ae29ce9af2c44f5213b1edc5275e") + deviceType
                + StringDecryptor.decryptString("9e5c698c23c966b776fe095f2af6863c") + sdkVersion
                + StringDecryptor.decryptString("324fca59fa6277f13786dca640c5f64b") + publisherId
                + StringDecryptor.decryptString("080e578600b639fc5011dcf078ab6525");
    }
}
