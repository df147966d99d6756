package com.androidnetworking.common;

/**
 * Stand-in for Fast Android Networking's request priority (com.androidnetworking, served by no
 * registry here). Only the value the app uses; requests run in the order they are started.
 */
public enum Priority {
    HIGH
}
