// Stands in for the MATLAB Runtime's MWCtfExtractLocation: the folder a component is extracted to.
package com.mathworks.toolbox.javabuilder;

import java.io.File;

public class MWCtfExtractLocation
{
    /** A folder under {@code java.io.tmpdir} named after the component id. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    public File getFolder(String componentId)
    {
        return fPath == null ? new File(System.getProperty("java.io.tmpdir"), componentId) : new File(fPath);
    }
}
