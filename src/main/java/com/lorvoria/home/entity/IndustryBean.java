/*
 * Holds a list of OccupationBean entries, each wrapping one occupation string, and the outer list
 * shares that field name. Both levels keep private fields behind getters only, so values arrive
 * only through reflection or deserialization.
 */
package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.industryShow (mg_interface.php?mod=search_hy). */
public class IndustryBean implements Serializable {
    private List<OccupationBean> occupation;

    public List<OccupationBean> getOccupation() {
        return occupation;
    }

    public static class OccupationBean implements Serializable {
        private String occupation;

        public String getOccupation() {
            return occupation;
        }
    }
}
