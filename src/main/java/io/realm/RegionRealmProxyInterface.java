/*
 * Declares the getter and setter pairs for id, name, provinceId and cityId that the copy and
 * insert code calls through casts.
 */
package io.realm;

public interface RegionRealmProxyInterface {
  public Integer realmGet$id();
  public void realmSet$id(Integer value);
  public String realmGet$name();
  public void realmSet$name(String value);
  public Integer realmGet$provinceId();
  public void realmSet$provinceId(Integer value);
  public Integer realmGet$cityId();
  public void realmSet$cityId(Integer value);
}
