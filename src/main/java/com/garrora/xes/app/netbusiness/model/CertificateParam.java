/*
 * Carries a list of certificate version and domain pairs; two items count as equal when their
 * domains match, whatever their versions.
 */
package com.garrora.xes.app.netbusiness.model;

import java.io.Serializable;
import java.util.List;

public class CertificateParam implements Serializable{

    public List<CertificateParamItem> certificate;

    public static class CertificateParamItem implements Serializable{
        /**
         * 证书版本号
         */
        public String certificateVersion;
        /**
         * 证书domain
         */
        public String domain;

        @Override
        public boolean equals(Object obj) {
            if(obj == null)
                return false;
            if(obj instanceof CertificateParamItem){
                CertificateParamItem tObj = (CertificateParamItem) obj;
                // Only domain is compared, so List.contains, indexOf or remove find an item by
                // domain alone, e.g. an item with a different version still matches.
                return tObj.domain.equals(domain);
            }
            return false;

        }
    }

}
