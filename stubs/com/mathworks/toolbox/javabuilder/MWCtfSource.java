// Stands in for the MATLAB Runtime's CTF source type: where a component's M-files are read.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

public interface MWCtfSource
{
    /** Opens the file {@code name} of the component, or returns null where the source has none. */
    InputStream open(String name) throws IOException;
}
