// Stands in for the MATLAB Runtime's MWException: an error raised by the runtime or the M-code.
package com.mathworks.toolbox.javabuilder;

public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}
