/*
 * Plain data holder for one device: a name, an address, a url and a boolean state, all as public
 * fields with no behavior.
 */
package com.cymera.weather.model;

public class Device {
    public String name;
    public String addr;
    public String url;
    public boolean state;
}
