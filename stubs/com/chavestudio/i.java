// Stand-in for the invite SDK's exception (obfuscated com.chavestudio.i).
package com.chavestudio;

public class i extends RuntimeException {
    public i(String message) {
        super(message);
    }
}
