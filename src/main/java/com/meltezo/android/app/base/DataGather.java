/*
 * Result of a data load holding a status and either data or an error, built only through the
 * static factories because the constructor is private. failed gives FAILURE with no error, failure
 * attaches one, and success sets SUCCESS with the data.
 */
package com.meltezo.android.app.base;

import com.meltezo.android.app.exceptions.BaseException;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class DataGather<T> {
    DataStatus status;
    BaseException error;
    T data;

    public static <T> DataGather<T> failed() {
        return new DataGather<>(DataStatus.FAILURE, null, null);
    }

    public static <T> DataGather<T> failure(BaseException error) {
        return new DataGather<>(DataStatus.FAILURE, error, null);
    }

    public static <T> DataGather<T> success(T data) {
        return new DataGather<T>(DataStatus.SUCCESS, null, data);
    }
}
