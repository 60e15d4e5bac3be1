/*
 * Holds a response made of an update string and a nested CardBean with six String flags, one each
 * for birth, mobile, address, occupation, position and gender. Every member is a plain field
 * behind a getter and a setter. Nothing here interprets the values, so callers must compare the
 * flag strings themselves.
 */
package com.lorvoria.home.entity;

public class ShowOrHideBean {

    private String update;
    /**
     * Stays null until setCard is called, so getCard can return null.
     */
    private CardBean card;

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public CardBean getCard() {
        return card;
    }

    public void setCard(CardBean card) {
        this.card = card;
    }

    /**
     * Static nested class, so it can be created on its own without an enclosing ShowOrHideBean
     * instance.
     */
    public static class CardBean {

        private String birth_isset;
        private String mobile_isset;
        private String address_isset;
        private String occupation_isset;
        private String position_isset;
        private String gender_isset;

        public String getBirth_isset() {
            return birth_isset;
        }

        public void setBirth_isset(String birth_isset) {
            this.birth_isset = birth_isset;
        }

        public String getMobile_isset() {
            return mobile_isset;
        }

        public void setMobile_isset(String mobile_isset) {
            this.mobile_isset = mobile_isset;
        }

        public String getAddress_isset() {
            return address_isset;
        }

        public void setAddress_isset(String address_isset) {
            this.address_isset = address_isset;
        }

        public String getOccupation_isset() {
            return occupation_isset;
        }

        public void setOccupation_isset(String occupation_isset) {
            this.occupation_isset = occupation_isset;
        }

        public String getPosition_isset() {
            return position_isset;
        }

        public void setPosition_isset(String position_isset) {
            this.position_isset = position_isset;
        }

        public String getGender_isset() {
            return gender_isset;
        }

        public void setGender_isset(String gender_isset) {
            this.gender_isset = gender_isset;
        }
    }
}
