// Stands in for the MATLAB Runtime's MWCtfClassLoaderSource: M-files read as resources beside a class.
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

public class MWCtfClassLoaderSource implements MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> cls)
    {
        fClass = cls;
    }

    public InputStream open(String name)
    {
        return fClass.getResourceAsStream(name);
    }
}
