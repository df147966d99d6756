/*
 * Holds the first sign-up step's text values: email, name, mobile, password and gender, plus the
 * int genderCod, and reports what is wrong with them. getUiErrors runs the checks in turn, passing
 * the error found so far into the next check, so the result is the last exception in a chain that
 * wraps the earlier ones. equals and hashCode both use all six fields, and the Parcelable wrapper
 * in this package reads and assigns the fields directly.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.application.MyApplication;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.exceptions.gender.NullGenderException;
import com.meltezo.android.app.exceptions.password.NullPasswordException;
import com.meltezo.android.app.exceptions.password.ShortPasswordException;
import com.meltezo.android.app.util.AppUtils;

public class SignUp0DataModel {

    /**
     * The fields are package-private rather than private so the wrapper's read and write can
     * access them without setters.
     */
    String email;
    String gender;
    int genderCod;
    String mobile;
    String name;
    String password;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SignUp0DataModel)) return false;

        SignUp0DataModel that = (SignUp0DataModel) o;

        org.apache.commons.lang3.builder.EqualsBuilder builder = new org.apache.commons.lang3.builder.EqualsBuilder();

        builder.append(genderCod, that.genderCod);
        builder.append(email, that.email);
        builder.append(name, that.name);
        builder.append(mobile, that.mobile);
        builder.append(password, that.password);
        builder.append(gender, that.gender);
        return builder.isEquals();
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public int getGenderCod() {
        return genderCod;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Checks run in the order email, name, mobile, password, gender, and each new exception wraps
     * the previous result. For example, a blank password and a blank gender give a
     * NullGenderException wrapping a NullPasswordException, which in turn wraps whatever the three
     * AppUtils checks returned. genderCod is not checked.
     */
    public BaseException getUiErrors() {
        BaseException errors = null;
        try {
            errors = AppUtils.validateEmailAddress(MyApplication.getInstance(), email);
            errors = AppUtils.validateName(name, errors);
            errors = AppUtils.validateMobile(mobile, errors);
            // isBlank treats null, empty and whitespace-only text as missing, and the length test
            // runs only for text that passes it. A five-character password such as "abc12" gives
            // ShortPasswordException, while six or more characters pass.
            if (org.apache.commons.lang3.StringUtils.isBlank(password)) {
                errors = new NullPasswordException(errors);
            } else if (password.length() < 6) {
                errors = new ShortPasswordException(errors);
            }
            if (org.apache.commons.lang3.StringUtils.isBlank(gender)) {
                errors = new NullGenderException(errors);
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
            errors = new UnknownException(errors);
        }
        return errors;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal objects always produce equal
        // hash codes.
        org.apache.commons.lang3.builder.HashCodeBuilder builder = new org.apache.commons.lang3.builder.HashCodeBuilder(17, 37);
        builder.append(email);
        builder.append(name);
        builder.append(mobile);
        builder.append(password);
        builder.append(gender);
        builder.append(genderCod);
        return builder.toHashCode();
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderCod(int genderCod) {
        this.genderCod = genderCod;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
