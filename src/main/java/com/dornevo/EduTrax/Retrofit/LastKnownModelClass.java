/*
 * Gives Gson a typed tree for one JSON reply: the root's "response" key holds paging counts,
 * links, an error list and a list of results, and each result wraps one avlEvent carrying
 * position, address, radio state, GPS fix flags, inputs, converted readings and vehicle-bus flags.
 * No type has methods; Gson fills the public fields by reflection, matching each @SerializedName
 * key exactly, and a key absent from the JSON leaves its field null. Every nested type is a
 * non-static inner class implementing Serializable, so the whole tree can go through Java
 * serialization together with its outer object.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree; reading an event means walking response.results.get(i).avlEvent and checking
 * each level for null, because any level may be missing from the JSON.
 */
public class LastKnownModelClass implements Serializable
{

    @SerializedName("response")
    @Expose
    public Response response;

    /**
     * Same four string fields as Device and the same first four as PegBehavior; the three are
     * separate classes, so editing one does not change the others.
     */
    public class Account implements Serializable {

        @SerializedName("href")
        @Expose
        public String href;
        @SerializedName("rel")
        @Expose
        public String rel;
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("title")
        @Expose
        public String title;

    }

    /**
     * One entry of DeviceDataConverted.accumulators; every field, index and value included, is a
     * String, so a numeric JSON value arrives as text (12 becomes "12") and must be parsed before
     * arithmetic.
     */
    public class Accumulator implements Serializable {

        @SerializedName("index")
        @Expose
        public String index;
        @SerializedName("label")
        @Expose
        public String label;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("units")
        @Expose
        public String units;
        @SerializedName("value")
        @Expose
        public String value;

    }

    /**
     * Street-level location attached to an event; the coordinates are Float and the speed limit
     * Integer, while the rest, timeZoneOffset and tollRoadFlag included, stay as text.
     */
    public class Address implements Serializable {

        /**
         * Float keeps about seven significant digits: near 37.77 the step between representable
         * values is about 0.0000038 degrees, so finer decimals in the JSON are rounded away; null
         * when the key is absent.
         */
        @SerializedName("addressLatitude")
        @Expose
        public Float addressLatitude;
        @SerializedName("addressLongitude")
        @Expose
        public Float addressLongitude;
        @SerializedName("city")
        @Expose
        public String city;
        @SerializedName("country")
        @Expose
        public String country;
        @SerializedName("county")
        @Expose
        public String county;
        @SerializedName("crossStreet")
        @Expose
        public String crossStreet;
        @SerializedName("postalCode")
        @Expose
        public String postalCode;
        /**
         * Boxed Integer: auto-unboxing into an int when the key was missing throws
         * NullPointerException, so test for null first; the same holds for every boxed field in
         * this tree.
         */
        @SerializedName("postedSpeedLimit")
        @Expose
        public Integer postedSpeedLimit;
        @SerializedName("roadTypeCode")
        @Expose
        public String roadTypeCode;
        @SerializedName("speedLimitUnits")
        @Expose
        public String speedLimitUnits;
        @SerializedName("state")
        @Expose
        public String state;
        @SerializedName("stateProvinceCd")
        @Expose
        public String stateProvinceCd;
        @SerializedName("street")
        @Expose
        public String street;
        @SerializedName("timeZoneId")
        @Expose
        public String timeZoneId;
        @SerializedName("timeZoneOffset")
        @Expose
        public String timeZoneOffset;
        @SerializedName("tollRoadFlag")
        @Expose
        public String tollRoadFlag;

    }
    /**
     * Value and its unit kept as two strings, the same shape as GpsSpeed and Rssi; the number has
     * to be parsed from value and read together with units.
     */
    public class Altitude implements Serializable {

        @SerializedName("units")
        @Expose
        public String units;
        @SerializedName("value")
        @Expose
        public String value;

    }

    /**
     * Payload of each Result: scalar identifiers and times sit directly here, while account and
     * device are link objects and the other sub-objects group address, radio, GPS, input and
     * converted-data details.
     */
    public class AvlEvent implements Serializable {

        @SerializedName("account")
        @Expose
        public Account account;
        @SerializedName("address")
        @Expose
        public Address address;
        /**
         * Integer fields here (carrier, deviceId, eventCode, heading, satellites and others) are
         * null rather than 0 when the JSON omits them.
         */
        @SerializedName("carrier")
        @Expose
        public Integer carrier;
        @SerializedName("commState")
        @Expose
        public CommState commState;
        /**
         * Times such as created, eventTime, messageReceivedTime and timeOfFix are kept as raw
         * strings; no date parsing happens during deserialization.
         */
        @SerializedName("created")
        @Expose
        public String created;
        @SerializedName("device")
        @Expose
        public Device device;
        @SerializedName("deviceAirId")
        @Expose
        public String deviceAirId;
        @SerializedName("deviceDataConverted")
        @Expose
        public DeviceDataConverted deviceDataConverted;
        @SerializedName("deviceEsn")
        @Expose
        public String deviceEsn;
        @SerializedName("deviceId")
        @Expose
        public Integer deviceId;
        @SerializedName("deviceMessageSequenceNumber")
        @Expose
        public Integer deviceMessageSequenceNumber;
        @SerializedName("deviceName")
        @Expose
        public String deviceName;
        @SerializedName("eventCode")
        @Expose
        public Integer eventCode;
        @SerializedName("eventTime")
        @Expose
        public String eventTime;
        @SerializedName("eventType")
        @Expose
        public String eventType;
        /**
         * A single Boolean beside the finer flags in gpsFixStatus; the two are read independently
         * and nothing here keeps them consistent.
         */
        @SerializedName("fixStatus")
        @Expose
        public Boolean fixStatus;
        @SerializedName("gpsFixStatus")
        @Expose
        public GpsFixStatus gpsFixStatus;
        /**
         * Float like latitude and longitude, with the same precision limits, and null if absent.
         */
        @SerializedName("hdop")
        @Expose
        public Float hdop;
        @SerializedName("heading")
        @Expose
        public Integer heading;
        @SerializedName("inputs")
        @Expose
        public Inputs inputs;
        /**
         * Event coordinates are separate keys from Address.addressLatitude and addressLongitude;
         * both pairs are stored as given and nothing here ties them together.
         */
        @SerializedName("latitude")
        @Expose
        public Float latitude;
        @SerializedName("lmdirectMessageType")
        @Expose
        public Integer lmdirectMessageType;
        @SerializedName("longitude")
        @Expose
        public Float longitude;
        @SerializedName("messageReceivedTime")
        @Expose
        public String messageReceivedTime;
        @SerializedName("messageUuid")
        @Expose
        public String messageUuid;
        /**
         * Kept as the text from the JSON; this class does no conversion to bytes.
         */
        @SerializedName("rawDeviceHexMessage")
        @Expose
        public String rawDeviceHexMessage;
        @SerializedName("satellites")
        @Expose
        public Integer satellites;
        @SerializedName("timeOfFix")
        @Expose
        public String timeOfFix;
        @SerializedName("vbusIndicators")
        @Expose
        public VbusIndicators vbusIndicators;

    }

    /**
     * Seven independent Boolean flags; each may be null when its key is missing, which is distinct
     * from false.
     */
    public class CommState implements Serializable {

        @SerializedName("available")
        @Expose
        public Boolean available;
        @SerializedName("connected")
        @Expose
        public Boolean connected;
        @SerializedName("dataService")
        @Expose
        public Boolean dataService;
        @SerializedName("networkService")
        @Expose
        public Boolean networkService;
        @SerializedName("roaming")
        @Expose
        public Boolean roaming;
        @SerializedName("threeGNetwork")
        @Expose
        public Boolean threeGNetwork;
        @SerializedName("voiceCallActive")
        @Expose
        public Boolean voiceCallActive;

    }
    public class Device implements Serializable {

        @SerializedName("href")
        @Expose
        public String href;
        @SerializedName("rel")
        @Expose
        public String rel;
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("title")
        @Expose
        public String title;

    }

    /**
     * Groups converted readings: altitude, gpsSpeed and rssi as value/unit pairs, electedValues
     * for engine hours, odometer and speed, a link-style pegBehavior and a list of accumulators;
     * systemOfUnits and type stay as text.
     */
    public class DeviceDataConverted implements Serializable {

        @SerializedName("altitude")
        @Expose
        public Altitude altitude;
        @SerializedName("electedValues")
        @Expose
        public ElectedValues electedValues;
        @SerializedName("gpsSpeed")
        @Expose
        public GpsSpeed gpsSpeed;
        @SerializedName("pegBehavior")
        @Expose
        public PegBehavior pegBehavior;
        @SerializedName("rssi")
        @Expose
        public Rssi rssi;
        @SerializedName("systemOfUnits")
        @Expose
        public String systemOfUnits;
        @SerializedName("type")
        @Expose
        public String type;
        /**
         * Null, not an empty list, when the JSON has no accumulators key; an empty JSON array
         * gives an empty list.
         */
        @SerializedName("accumulators")
        @Expose
        public List<Accumulator> accumulators = null;


    }
    /**
     * Each of the three entries carries label, units and value strings; EngineHour, Odometer and
     * Speed are separate classes with identical fields.
     */
    public class ElectedValues implements Serializable {

        @SerializedName("engineHour")
        @Expose
        public EngineHour engineHour;
        @SerializedName("odometer")
        @Expose
        public Odometer odometer;
        @SerializedName("speed")
        @Expose
        public Speed speed;

    }
    public class EngineHour implements Serializable {

        @SerializedName("label")
        @Expose
        public String label;
        @SerializedName("units")
        @Expose
        public String units;
        @SerializedName("value")
        @Expose
        public String value;

    }

    /**
     * First, Last and Self each hold only an href string and are reached through Links.
     */
    public class First implements Serializable {

        @SerializedName("href")
        @Expose
        public String href;

    }

    /**
     * Seven Boolean flags read straight from the JSON; nothing here derives one flag from another.
     */
    public class GpsFixStatus implements Serializable {

        @SerializedName("differentiallyCorrected")
        @Expose
        public Boolean differentiallyCorrected;
        @SerializedName("historic")
        @Expose
        public Boolean historic;
        @SerializedName("invalidFix")
        @Expose
        public Boolean invalidFix;
        @SerializedName("invalidTime")
        @Expose
        public Boolean invalidTime;
        @SerializedName("lastKnown")
        @Expose
        public Boolean lastKnown;
        @SerializedName("predicted")
        @Expose
        public Boolean predicted;
        @SerializedName("twoDFix")
        @Expose
        public Boolean twoDFix;

    }

    public class GpsSpeed implements Serializable {

        @SerializedName("units")
        @Expose
        public String units;
        @SerializedName("value")
        @Expose
        public String value;

    }

    /**
     * Ignition plus seven numbered Boolean inputs, with value holding a string alongside them; the
     * class does not derive the booleans from value or the reverse.
     */
    public class Inputs implements Serializable {

        @SerializedName("ignition")
        @Expose
        public Boolean ignition;
        @SerializedName("input1")
        @Expose
        public Boolean input1;
        @SerializedName("input2")
        @Expose
        public Boolean input2;
        @SerializedName("input3")
        @Expose
        public Boolean input3;
        @SerializedName("input4")
        @Expose
        public Boolean input4;
        @SerializedName("input5")
        @Expose
        public Boolean input5;
        @SerializedName("input6")
        @Expose
        public Boolean input6;
        @SerializedName("input7")
        @Expose
        public Boolean input7;
        @SerializedName("value")
        @Expose
        public String value;

    }

    public class Last implements Serializable {

        @SerializedName("href")
        @Expose
        public String href;

    }

    /**
     * Built from the "_links" key of Response; each member wraps just an href.
     */
    public class Links implements Serializable {

        @SerializedName("first")
        @Expose
        public First first;
        @SerializedName("last")
        @Expose
        public Last last;
        @SerializedName("self")
        @Expose
        public Self self;

    }

    public class Odometer implements Serializable {

        @SerializedName("label")
        @Expose
        public String label;
        @SerializedName("units")
        @Expose
        public String units;
        @SerializedName("value")
        @Expose
        public String value;

    }

    /**
     * Link-shaped like Account and Device, with an extra nested Source that has href, rel and
     * title but no status.
     */
    public class PegBehavior implements Serializable {

        @SerializedName("href")
        @Expose
        public String href;
        @SerializedName("rel")
        @Expose
        public String rel;
        @SerializedName("source")
        @Expose
        public Source source;
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("title")
        @Expose
        public String title;

    }

    /**
     * Top-level payload: first and last are Booleans, the three counts are boxed Integers, and
     * results carries the events.
     */
    public class Response implements Serializable {

        @SerializedName("first")
        @Expose
        public Boolean first;
        @SerializedName("last")
        @Expose
        public Boolean last;
        @SerializedName("_links")
        @Expose
        public Links links;
        @SerializedName("numberOfElements")
        @Expose
        public Integer numberOfElements;
        @SerializedName("searchableProperties")
        @Expose
        public SearchableProperties searchableProperties;
        @SerializedName("totalElements")
        @Expose
        public Integer totalElements;
        @SerializedName("totalPages")
        @Expose
        public Integer totalPages;


        /**
         * Elements are typed as Object, so Gson builds its default types: a JSON object becomes a
         * LinkedTreeMap, a number a Double, a string a String.
         */
        @SerializedName("errors")
        @Expose
        public List<Object> errors = null;
        /**
         * Null when the key is missing and an empty list for [], so both cases need handling
         * before iterating.
         */
        @SerializedName("results")
        @Expose
        public List<Result> results = null;

    }

    /**
     * Wrapper around a single avlEvent; reaching the event data always goes through this extra
     * level.
     */
    public class Result implements Serializable {

        @SerializedName("avlEvent")
        @Expose
        public AvlEvent avlEvent;

    }

    public class Rssi implements Serializable {

        @SerializedName("units")
        @Expose
        public String units;
        @SerializedName("value")
        @Expose
        public String value;

    }

    public class Self implements Serializable {

        @SerializedName("href")
        @Expose
        public String href;

    }

    public class SearchableProperties implements Serializable {

        @SerializedName("accountId (long[])")
        @Expose
        public String accountIdLong;
        @SerializedName("assetId (long[])")
        @Expose
        public String assetIdLong;
        @SerializedName("created (date[])")
        @Expose
        public String createdDate;
        @SerializedName("deviceEsn (string[])")
        @Expose
        public String deviceEsnString;
        @SerializedName("deviceId (long[])")
        @Expose
        public String deviceIdLong;
        @SerializedName("eventCode (integer[])")
        @Expose
        public String eventCodeInteger;
        @SerializedName("eventTime (date[])")
        @Expose
        public String eventTimeDate;
        @SerializedName("eventType (string[])")
        @Expose
        public String eventTypeString;
        @SerializedName("mobileId (string[])")
        @Expose
        public String mobileIdString;
        @SerializedName("mobileIdTypeString (string[])")
        @Expose
        public String mobileIdTypeStringString;
        @SerializedName("timeOfFix (date[])")
        @Expose
        public String timeOfFixDate;

    }

    public class Source implements Serializable {

        @SerializedName("href")
        @Expose
        public String href;
        @SerializedName("rel")
        @Expose
        public String rel;
        @SerializedName("title")
        @Expose
        public String title;

    }

    /**
     * Flat set of Boolean flags, one per key, each true, false or null when the key is missing;
     * ignitionStatus here and Inputs.ignition are separate keys and are not reconciled.
     */
    public class VbusIndicators implements Serializable {

        @SerializedName("absActiveLamp")
        @Expose
        public Boolean absActiveLamp;
        @SerializedName("absDashIndicator")
        @Expose
        public Boolean absDashIndicator;
        @SerializedName("acSystemRefrigerantMonitor")
        @Expose
        public Boolean acSystemRefrigerantMonitor;
        @SerializedName("airbagDashIndicator")
        @Expose
        public Boolean airbagDashIndicator;
        @SerializedName("brakePedalPressed")
        @Expose
        public Boolean brakePedalPressed;
        @SerializedName("catalystMonitor")
        @Expose
        public Boolean catalystMonitor;
        @SerializedName("comprehensiveComponentMonitor")
        @Expose
        public Boolean comprehensiveComponentMonitor;
        @SerializedName("coolantHotLight")
        @Expose
        public Boolean coolantHotLight;
        @SerializedName("cruiseControlStatus")
        @Expose
        public Boolean cruiseControlStatus;
        @SerializedName("egrSystemMonitor")
        @Expose
        public Boolean egrSystemMonitor;
        @SerializedName("evaporativeSystemMonitor")
        @Expose
        public Boolean evaporativeSystemMonitor;
        @SerializedName("fuelSystemMonitor")
        @Expose
        public Boolean fuelSystemMonitor;
        @SerializedName("heatedCatalystMonitor")
        @Expose
        public Boolean heatedCatalystMonitor;
        @SerializedName("ho2SHeaterControlMalfunction")
        @Expose
        public Boolean ho2SHeaterControlMalfunction;
        @SerializedName("ho2SHeaterResistanceMalfunction")
        @Expose
        public Boolean ho2SHeaterResistanceMalfunction;
        @SerializedName("ignitionStatus")
        @Expose
        public Boolean ignitionStatus;
        @SerializedName("milStatus")
        @Expose
        public Boolean milStatus;
        @SerializedName("misfireMonitor")
        @Expose
        public Boolean misfireMonitor;
        @SerializedName("o2SensorCircuitNoActivity")
        @Expose
        public Boolean o2SensorCircuitNoActivity;
        @SerializedName("o2SensorHeaterCircuitMalfunction")
        @Expose
        public Boolean o2SensorHeaterCircuitMalfunction;
        @SerializedName("oilPressureLamp")
        @Expose
        public Boolean oilPressureLamp;
        @SerializedName("oxygenSensorHeatedMonitor")
        @Expose
        public Boolean oxygenSensorHeatedMonitor;
        @SerializedName("oxygenSensorMonitor")
        @Expose
        public Boolean oxygenSensorMonitor;
        @SerializedName("parkBrakeLight")
        @Expose
        public Boolean parkBrakeLight;
        @SerializedName("ptoStatus")
        @Expose
        public Boolean ptoStatus;
        @SerializedName("seatBeltFastened")
        @Expose
        public Boolean seatBeltFastened;
        @SerializedName("secondaryAirSystemMonitor")
        @Expose
        public Boolean secondaryAirSystemMonitor;
        @SerializedName("tpmsStatus")
        @Expose
        public Boolean tpmsStatus;

    }
    /**
     * Same label/units/value string triple as EngineHour and Odometer, and distinct from GpsSpeed,
     * which has no label.
     */
    public class Speed implements Serializable {

        @SerializedName("label")
        @Expose
        public String label;
        @SerializedName("units")
        @Expose
        public String units;
        @SerializedName("value")
        @Expose
        public String value;

    }


}
