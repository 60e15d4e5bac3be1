package com.lorvoria.more_info_filling.entity;

import java.io.Serializable;

/** An award entry of the personal-information form. */
public class AwardBean implements Serializable {
}
