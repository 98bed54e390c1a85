/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.videogo.model.other;

public class EcdhKeyInfo {
}
