package io.realm;

import com.meltezo.android.app.mvp.ModelLayer.entity.City;
import com.meltezo.android.app.mvp.ModelLayer.entity.Field;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;
import com.meltezo.android.app.mvp.ModelLayer.entity.Province;

public interface UserProfileRealmProxyInterface {
    /**
     * Each b overload takes a different parameter type, so the argument's static type picks which
     * overload is called.
     */
    public void b(Field field);

    public void b(City city);

    public void b(Province province);

    public void b(RealmList<JobPosition> positions);

    public void d(String value);

    public String e();

    public void e(String value);

    public String f();

    public void f(String value);

    public String g();

    public Province h();

    public City i();

    public Field j();

    public RealmList<JobPosition> k();
}
