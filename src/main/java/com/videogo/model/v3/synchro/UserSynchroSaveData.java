/*
 * An empty class with no fields or methods, so an instance carries nothing but its type.
 */
package com.videogo.model.v3.synchro;

public class UserSynchroSaveData {
}
