/*
 * Unchecked exception for parse failures, with an optional wrapped cause.
 */
package org.mule.soapkit.xml.generator.exceptions;

public class ParserException extends RuntimeException {

    public ParserException(String m) {
        super(m);
    }

    public ParserException(String m, Exception e) {
        super(m, e);
    }
}
