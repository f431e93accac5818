// Stand-in for the invite SDK's result callback (obfuscated com.chavestudio.g): a() success, b() cancel, c() error.
package com.chavestudio;

public interface g<T> {
    void a();

    void b();

    void c();
}
