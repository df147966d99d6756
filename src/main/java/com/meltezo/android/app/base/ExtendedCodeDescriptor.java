/*
 * CodeDescriptor subtype that adds no members and serves as a separate type.
 */
package com.meltezo.android.app.base;

public interface ExtendedCodeDescriptor extends CodeDescriptor {
}
