/*
 * Parses a list of address records under body.address beside the code/msg header. Only
 * AddressEntity is Serializable, so only it can travel as an extra. The wrapper classes cannot.
 */
package com.raldevan.wenchou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of orderdetail/read_address: the user's addresses. An AddressEntity goes to the edit page
 * as a Serializable extra.
 */
public class RecevierAddressBean {
    private BodyEntity body;
    private HeaderEntity header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    public static class BodyEntity {
        private List<AddressEntity> address;

        public List<AddressEntity> getAddress() {
            return address;
        }

        /**
         * Implements Serializable while its enclosing BodyEntity does not. Because it is a static
         * nested class, serializing it doesn't pull in the outer objects. Adding a field of a
         * non-serializable type here would break passing it as an extra.
         */
        public static class AddressEntity implements Serializable {
            private String address;
            private String address_id;
            private String address_name;
            private String city;
            private String consignee;
            /**
             * default is a Java keyword, so Gson's SerializedName maps the reply key default onto
             * defaultX.
             */
            @SerializedName("default")
            private String defaultX;
            private String district;
            private String province;

            public String getAddress() {
                return address;
            }

            public String getAddress_id() {
                return address_id;
            }

            public String getAddress_name() {
                return address_name;
            }

            public String getCity() {
                return city;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getDefaultX() {
                return defaultX;
            }

            /**
             * The only setter, so the default flag is the one field a caller can change. It is a
             * String and must be compared as text.
             */
            public void setDefaultX(String defaultX) {
                this.defaultX = defaultX;
            }

            public String getDistrict() {
                return district;
            }

            public String getProvince() {
                return province;
            }
        }
    }

    public static class HeaderEntity {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
