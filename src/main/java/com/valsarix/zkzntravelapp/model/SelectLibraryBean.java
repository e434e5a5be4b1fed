/*
 * Holds the query parameters for one request and turns them into a query string. Callers set each
 * field through its setter, then call toString to get name=value pairs joined by &. There are no
 * getters, so toString is the only way the values are read back.
 */
package com.valsarix.zkzntravelapp.model;

public class SelectLibraryBean {

        /**
         * Every field starts null, and any field left unset prints as the literal text null, for
         * example method=null.
         */
        private String method;
        private String app_key;
        private String sign_method;
        private String timestamp;
        private String v;
        private String adzone_id;
        private String material_id;
        private String sign;
        private String format;

        public void setMethod(String method) {
            this.method = method;
        }

        public void setApp_key(String app_key) {
            this.app_key = app_key;
        }

        public void setSign_method(String sign_method) {
            this.sign_method = sign_method;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setV(String v) {
            this.v = v;
        }

        public void setAdzone_id(String adzone_id) {
            this.adzone_id = adzone_id;
        }

        public void setMaterial_id(String material_id) {
            this.material_id = material_id;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        @Override
        public String toString() {
            // Values are concatenated exactly as set, with no URL encoding. Keys appear in this
            // fixed order, with sign between material_id and format rather than sorted or at the
            // end.
            return "method=" + method + "&app_key=" + app_key + "&sign_method=" + sign_method + "&timestamp=" + timestamp + "&v=" + v + "&adzone_id=" + adzone_id + "&material_id=" + material_id + "&sign=" + sign + "&format=" + format;

        }
    }
