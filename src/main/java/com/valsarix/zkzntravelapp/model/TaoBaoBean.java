/*
 * Works the same way as SelectLibraryBean, with one extra field, favorites_id. Setters fill the
 * fields, and toString joins them as name=value pairs separated by & in a fixed order, with
 * favorites_id last. With no getters, the string from toString is the only output.
 */
package com.valsarix.zkzntravelapp.model;

public class TaoBaoBean {

        /**
         * Unset fields stay null and print as null, so an unset favorites_id ends the string with
         * favorites_id=null.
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
        /**
         * This is the only field that SelectLibraryBean lacks, and toString appends it after
         * format.
         */
        private String favorites_id;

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

        public void setFavorites_id(String favorites_id) {
            this.favorites_id = favorites_id;
        }

        @Override
        public String toString() {
            // No encoding or escaping is applied. The order written here is the order the receiver
            // sees, so adding a field means choosing its position in this string.
            return "method=" + method + "&app_key=" + app_key + "&sign_method=" + sign_method + "&timestamp=" + timestamp + "&v=" + v + "&adzone_id=" + adzone_id + "&material_id=" + material_id + "&sign=" + sign + "&format=" + format+ "&favorites_id=" + favorites_id  ;

        }
    }
