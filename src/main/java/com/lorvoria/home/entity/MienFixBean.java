/*
 * Holds a card list of CardBean profile records plus a state string, with private outer fields
 * read through getters only. CardBean is Parcelable rather than Serializable: its Parcel
 * constructor and writeToParcel move all 40 string fields by position in one fixed order, and the
 * static CREATOR rebuilds instances from that stream. The outer fields are never assigned in this
 * code, so they hold values only after reflective filling or deserialization.
 */
package com.lorvoria.home.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;

/** Reply of OAApi.mienFixInfo (mg_interface.php?mod=card). */
public class MienFixBean implements Serializable {
    /**
     * Only a getter exists, so the list is null until something outside this class's code fills
     * it.
     */
    private List<CardBean> card;
    private String state;

    public List<CardBean> getCard() {
        return card;
    }

    public String getState() {
        return state;
    }

    /**
     * Implements Parcelable so cards can be written to and rebuilt from an Android Parcel. The
     * stream carries no field names, only the order fixed by the Parcel constructor and
     * writeToParcel, so those two methods must always list the fields identically.
     */
    public static class CardBean implements Parcelable {
        /**
         * Most values pair with an _isset string of the same stem. The fields label, photo,
         * realname, dic2, szdq and username have no such partner, and shhd_isset and shjl_isset
         * have no value field.
         */
        private String bio;
        private String bio_isset;
        private String birth;
        private String birth_isset;
        private String dic;
        private String dic2;
        private String dic_isset;
        private String education;
        private String education_isset;
        private String email;
        private String email_isset;
        private String field1;
        private String field1_isset;
        private String field6;
        private String field6_isset;
        private String field7;
        private String field7_isset;
        private String field8;
        private String field8_isset;
        private String gender;
        private String gender_isset;
        private String graduateschool;
        private String graduateschool_isset;
        private String label;
        private String mobile;
        private String mobile_isset;
        private String occupation;
        private String occupation_isset;
        private String photo;
        private String position;
        private String position_isset;
        private String realname;
        private String shhd_isset;
        private String shjl_isset;
        private String short_field3;
        private String short_field3_isset;
        private String short_field5;
        private String short_field5_isset;
        private String szdq;
        private String username;

        /**
         * Getters only, with no setters, so outside this class the fields change only through the
         * Parcel constructor, reflection or deserialization.
         */
        public String getBio() {
            return bio;
        }

        public String getBio_isset() {
            return bio_isset;
        }

        public String getBirth() {
            return birth;
        }

        public String getBirth_isset() {
            return birth_isset;
        }

        public String getDic() {
            return dic;
        }

        public String getDic2() {
            return dic2;
        }

        public String getDic_isset() {
            return dic_isset;
        }

        public String getEducation() {
            return education;
        }

        public String getEducation_isset() {
            return education_isset;
        }

        public String getEmail() {
            return email;
        }

        public String getEmail_isset() {
            return email_isset;
        }

        public String getField1() {
            return field1;
        }

        public String getField1_isset() {
            return field1_isset;
        }

        public String getField6() {
            return field6;
        }

        public String getField6_isset() {
            return field6_isset;
        }

        public String getField7() {
            return field7;
        }

        public String getField7_isset() {
            return field7_isset;
        }

        public String getField8() {
            return field8;
        }

        public String getField8_isset() {
            return field8_isset;
        }

        public String getGender() {
            return gender;
        }

        public String getGender_isset() {
            return gender_isset;
        }

        public String getGraduateschool() {
            return graduateschool;
        }

        public String getGraduateschool_isset() {
            return graduateschool_isset;
        }

        public String getLabel() {
            return label;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMobile_isset() {
            return mobile_isset;
        }

        public String getOccupation() {
            return occupation;
        }

        public String getOccupation_isset() {
            return occupation_isset;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPosition() {
            return position;
        }

        public String getPosition_isset() {
            return position_isset;
        }

        public String getRealname() {
            return realname;
        }

        public String getShhd_isset() {
            return shhd_isset;
        }

        public String getShjl_isset() {
            return shjl_isset;
        }

        public String getShort_field3() {
            return short_field3;
        }

        public String getShort_field3_isset() {
            return short_field3_isset;
        }

        public String getShort_field5() {
            return short_field5;
        }

        public String getShort_field5_isset() {
            return short_field5_isset;
        }

        public String getSzdq() {
            return szdq;
        }

        public String getUsername() {
            return username;
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit default constructor, so without
         * this explicit one, new CardBean() would not compile.
         */
        public CardBean() {
        }

        /**
         * Reads the strings back in exactly the order writeToParcel wrote them, because readString
         * simply takes the next value in the stream. For example, if a field were added to
         * writeToParcel but not here, every read after that point would take its neighbour's value
         * and the last written string would be left unread. Protected, so CREATOR and subclasses
         * can call it.
         */
        protected CardBean(Parcel in) {
            bio = in.readString();
            bio_isset = in.readString();
            birth = in.readString();
            birth_isset = in.readString();
            dic = in.readString();
            dic2 = in.readString();
            dic_isset = in.readString();
            education = in.readString();
            education_isset = in.readString();
            email = in.readString();
            email_isset = in.readString();
            field1 = in.readString();
            field1_isset = in.readString();
            field6 = in.readString();
            field6_isset = in.readString();
            field7 = in.readString();
            field7_isset = in.readString();
            field8 = in.readString();
            field8_isset = in.readString();
            gender = in.readString();
            gender_isset = in.readString();
            graduateschool = in.readString();
            graduateschool_isset = in.readString();
            label = in.readString();
            mobile = in.readString();
            mobile_isset = in.readString();
            occupation = in.readString();
            occupation_isset = in.readString();
            photo = in.readString();
            position = in.readString();
            position_isset = in.readString();
            realname = in.readString();
            shhd_isset = in.readString();
            shjl_isset = in.readString();
            short_field3 = in.readString();
            short_field3_isset = in.readString();
            short_field5 = in.readString();
            short_field5_isset = in.readString();
            szdq = in.readString();
            username = in.readString();
        }

        /**
         * Writes all 40 fields in declaration order. writeString accepts null and readString
         * returns it as null, so unset fields survive the round trip as null. Any new field must
         * be added here and in the Parcel constructor at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bio);
            dest.writeString(bio_isset);
            dest.writeString(birth);
            dest.writeString(birth_isset);
            dest.writeString(dic);
            dest.writeString(dic2);
            dest.writeString(dic_isset);
            dest.writeString(education);
            dest.writeString(education_isset);
            dest.writeString(email);
            dest.writeString(email_isset);
            dest.writeString(field1);
            dest.writeString(field1_isset);
            dest.writeString(field6);
            dest.writeString(field6_isset);
            dest.writeString(field7);
            dest.writeString(field7_isset);
            dest.writeString(field8);
            dest.writeString(field8_isset);
            dest.writeString(gender);
            dest.writeString(gender_isset);
            dest.writeString(graduateschool);
            dest.writeString(graduateschool_isset);
            dest.writeString(label);
            dest.writeString(mobile);
            dest.writeString(mobile_isset);
            dest.writeString(occupation);
            dest.writeString(occupation_isset);
            dest.writeString(photo);
            dest.writeString(position);
            dest.writeString(position_isset);
            dest.writeString(realname);
            dest.writeString(shhd_isset);
            dest.writeString(shjl_isset);
            dest.writeString(short_field3);
            dest.writeString(short_field3_isset);
            dest.writeString(short_field5);
            dest.writeString(short_field5_isset);
            dest.writeString(szdq);
            dest.writeString(username);
        }

        /**
         * Returning 0 declares that the parcel holds no file descriptors, since the content is
         * strings only.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks this field up by name when unparcelling, so it must stay public, static,
         * final and named CREATOR.
         */
        public static final Creator<CardBean> CREATOR = new Creator<CardBean>() {
            @Override
            public CardBean createFromParcel(Parcel in) {
                // Delegates to the protected constructor, which does all field reading in the
                // fixed order.
                return new CardBean(in);
            }

            // Allocates an array of the requested size filled with nulls, used when unparcelling
            // arrays of cards.
            @Override
            public CardBean[] newArray(int size) {
                return new CardBean[size];
            }
        };
    }
}
