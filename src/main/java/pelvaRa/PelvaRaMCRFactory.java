package pelvaRa;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * <p> The PelvaRaMCRFactory is used to create instances of MWMCR to be wrapped around instances 
 * of Wi5.</p>
 */
public class PelvaRaMCRFactory
{
    // Component id of the CTF archive
    private static final String sComponentId = "getChannelAs_B2D9945B6006BD97336723A71DD87C25";

    // Name of the component
    private static final String sComponentName = "pelvaRa";

    // Default MWComponentOptions for component
    private static final MWComponentOptions sDefaultComponentOptions =
        new MWComponentOptions(
            new Object[] {
                MWCtfExtractLocation.EXTRACT_TO_CACHE,
                new MWCtfClassLoaderSource(PelvaRaMCRFactory.class)
            });

    /**
     * Only the static newInstance methods are used; the class is never instantiated.
     */
    private PelvaRaMCRFactory() { }

    /**
     * <p> Creates an instance of MWMCR to be wrapped around an instance of Wi5 
     * using component options {@code options}. If {@code options} has no CTF source, the 
     * default CTF source is used.</p>
     *
     * @see com.mathworks.toolbox.javabuilder.internal.MWMCR MWMCR
     */
    public static MWMCR newInstance(MWComponentOptions options) throws MWException
    {
        // A null options argument fails here with a NullPointerException. The default CTF source
        // is set on a new MWComponentOptions built from the caller's options, so the caller's own
        // object is left unchanged.
        if (null == options.getCtfSource()) {
            options = new MWComponentOptions(options);
            options.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        // The component name and id must match the packaged CTF archive that the source locates.
        return MWMCR.newInstance(
            options, PelvaRaMCRFactory.class, sComponentName,
            sComponentId, new int[]{8,5,0});
    }

    /**
     * <p> Creates an instance of MWMCR to be wrapped around an instance of Wi5 
     * using default component options.</p>
     *
     * @see com.mathworks.toolbox.javabuilder.internal.MWMCR MWMCR
     */
    public static MWMCR newInstance() throws MWException
    {
        // The defaults extract the archive to the cache and load it through this class's class
        // loader.
        return newInstance(sDefaultComponentOptions);
    }
}
