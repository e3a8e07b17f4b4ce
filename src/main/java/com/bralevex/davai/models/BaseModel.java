/*
 * Empty class that makes every subtype Java Serializable.
 */
package com.bralevex.davai.models;

import java.io.Serializable;

public class BaseModel implements Serializable {

}
