package com.lorvoria.more_info_filling.entity;

import java.io.Serializable;

/** A family or social-relation entry of the personal-information form. */
public class HomeBean implements Serializable {
}
