/*
 * Declares an empty package-private class with no members or behavior.
 */
package bazinga.emoticon;

class EmptyStub {
}
