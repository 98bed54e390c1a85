/*
 * Stand-in for the renamed JSON library bundled in the NetEase IM SDK (not served): its JSON
 * exception.
 */
package org.a;

public class b extends Exception {
    public b(String message) {
        super(message);
    }
}
