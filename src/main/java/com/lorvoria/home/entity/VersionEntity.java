package com.lorvoria.home.entity;

import java.io.Serializable;

/** The app version the home screen is told about (HomeContract). */
public class VersionEntity implements Serializable {
}
