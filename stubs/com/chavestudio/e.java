// Stand-in for the invite SDK's callback manager type (obfuscated com.chavestudio.e): a plain holder.
package com.chavestudio;

public interface e {
}
