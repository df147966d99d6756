/*
 * Declares accessors for a user profile model: setters and getters for a province, a city, a field
 * and a RealmList of job positions. It also declares String setters d, e and f and String getters
 * e, f and g. The reference accessors pair by name, while the String ones are declared as they
 * stand.
 */
package io.realm;

import com.meltezo.android.app.mvp.ModelLayer.entity.City;
import com.meltezo.android.app.mvp.ModelLayer.entity.Field;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;
import com.meltezo.android.app.mvp.ModelLayer.entity.Province;

public interface UserProfileRealmProxyInterface {
    public void realmSet$field(Field field);

    public void realmSet$city(City city);

    public void realmSet$province(Province province);

    public void realmSet$jobPositions(RealmList<JobPosition> positions);

    public void d(String value);

    public String e();

    public void e(String value);

    public String f();

    public void f(String value);

    public String g();

    public Province realmGet$province();

    public City realmGet$city();

    public Field realmGet$field();

    public RealmList<JobPosition> realmGet$jobPositions();
}
