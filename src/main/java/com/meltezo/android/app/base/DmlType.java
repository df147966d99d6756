/*
 * Value object naming a database change kind: insert holds 0 and delete holds 1. Lombok equals
 * compares by that value.
 */
package com.meltezo.android.app.base;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class DmlType {
    public static DmlType insert() {
        return new DmlType(0);
    }

    public static DmlType delete() {
        return new DmlType(1);
    }

    int value;
}
