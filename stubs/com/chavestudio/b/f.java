// Stand-in for the invite SDK's callback manager implementation (obfuscated com.chavestudio.b.f): the type the invite dialog accepts.
package com.chavestudio.b;

public class f implements com.chavestudio.e {
}
