package pelvaRa;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p> The Wi5 class wraps a MATLAB Compiler-generated MATLAB application or
 * shared library written in the MATLAB programming language. </p>
 *
 * <p> You can use an instance of the class to {@code #}dispose{@code #} of its MWMCR and CTF
 * resources once those resources are no longer needed.</p>
 *
 * <p> Wi5 class also provides {@code #}disposeAllInstances{@code #}
 * to help calling application dispose of Wi5 MWMCR instances and CTF
 * resources.
 *
 */
public class Wi5 extends MWComponentInstance<Wi5>
{
    /**
     * Disposes all existing Wi5 instances.
     * <p> Once this method is called, all instances of Wi5 are no longer valid.
     */
    public static void disposeAllInstances()
    {
        // This takes the same lock as the constructors and dispose(), so no instance is added or
        // removed during the sweep. Each dispose() re-enters this monitor, which Java allows on
        // the same thread.
        synchronized(Wi5.class) {
            // iterate over a copy, since dispose() removes the instance from sInstances
            for (Disposable disposable : new ArrayList<Disposable>(sInstances))
                disposable.dispose();
            // Each Wi5.dispose() already removes itself, so after a full pass the set is empty
            // either way. Clearing it here makes sure of that.
            sInstances.clear();
        }
    }

    /**
     * Invoke compiled MATLAB application main function.
     * @param argin {@code String} input arguments
     */
    public static void main(String[] argin)
    {
        // Failures are printed rather than rethrown, so main returns normally even when the MATLAB
        // function errors.
        try {
            MWMCR mcr = PelvaRaMCRFactory.newInstance();
            mcr.runMain( sPelvaRaSignature, argin);
            mcr.dispose();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Constructs a new instance of the Wi5 class.
     * <p> A <i>default</i> PelvaRaMCRFactory MWMCR instance is wrapped around this.</p>
     *
     * @see #disposeAllInstances() disposeAllInstances
     * @exception com.mathworks.toolbox.javabuilder.MWException An error has occurred during the 
     * creation of the MWMCR instance.
     */
    public Wi5() throws MWException
    {
        // The instance is registered only after the MWMCR is created. If creation throws, nothing
        // is added to sInstances.
        super(PelvaRaMCRFactory.newInstance());
        synchronized(Wi5.class) {
            sInstances.add(this);
        }
    }

    /**
     * Constructs a new instance of the Wi5 class.
     * <p> The wrapped MWMCR instance uses the CTF archive found at {@code path}.</p>
     *
     * @param path Location of CTF archive used to construct the MWMCR instance. This parameter
     * is used at runtime to locate and extract the contents of the CTF archive.
     * @see #disposeAllInstances() disposeAllInstances
     * @exception com.mathworks.toolbox.javabuilder.MWException An error has occurred during the 
     * creation of the MWMCR instance.
     */
    public Wi5(String path) throws MWException
    {
        // One path serves as both the extraction location and the directory the archive is read
        // from.
        super(PelvaRaMCRFactory.newInstance(getPathToComponentOptions(path)));
        synchronized(Wi5.class) {
            sInstances.add(this);
        }
    }

    /**
     * Constructs a new instance of the Wi5 class.
     * <p> The wrapped MWMCR instance is created with the given component options.</p>
     *
     * @param componentOptions component runtime options (MWComponentOptions parameter)
     * @exception com.mathworks.toolbox.javabuilder.MWException An error has occurred during the 
     * creation of the MWMCR instance.
     */
    public Wi5(MWComponentOptions componentOptions) throws MWException
    {
        // Options without a CTF source get the default one from the factory. Null options throw
        // inside the factory before anything is registered.
        super(PelvaRaMCRFactory.newInstance(componentOptions));
        synchronized(Wi5.class) {
            sInstances.add(this);
        }
    }

    /**
     * Frees native resources associated with this object
     */
    @Override
    public void dispose() {
        try {
            // The removal in finally runs even if releasing the native resources throws. Because
            // of that, disposeAllInstances never retries an instance already passed to dispose().
            super.dispose();
        } finally {
            synchronized(Wi5.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Get the location of the CTF archive and return it as a MWComponentOptions instance
     * @param path Location of CTF archive.
     * @return com.mathworks.toolbox.javabuilder.MWComponentOptions instance with the location of the CTF archive specified.
     */
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // Both the extraction location and the directory source are built from the same path.
        return new MWComponentOptions(
            new MWCtfExtractLocation(path),
            new MWCtfDirectorySource(path)
            );
    }

    // keep track of all Wi5 instances for disposal upon calling disposeAllInstances()    
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    /** Component's MWFunctionSignature for the {@code pelvaRa} function */
    private static final MWFunctionSignature sPelvaRaSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "pelvaRa",
                                /* max inputs = */ 3,
                                /* has varargin = */ false);

    /**
     * <p> Invokes the function named {@code pelvaRa} using {@code fMCR}, the instance of
     * MWMCR being wrapped around the Wi5 instance.</p>
     *
     * <p>
     * Any output arguments must be explicitly preallocated by the caller. 
     *
     * @param lhs List in which to return outputs.
     *
     * @param rhs List containing inputs.
     *
     * @exception com.mathworks.toolbox.javabuilder.MWException An error has occurred during the 
     * function call or during the creation of the output.
     */
    public void pelvaRa(List lhs, List rhs) throws MWException
    {
        // lhs needs one preallocated slot per output wanted, and the signature allows at most one.
        // rhs may hold up to three inputs.
        fMCR.invoke(lhs, rhs, sPelvaRaSignature);
    }

    /**
     * <p> Invokes the function named {@code pelvaRa} using {@code fMCR}, the instance of
     * MWMCR being wrapped around the Wi5 instance.</p>
     *
     * <p>
     * Any output arguments must be explicitly preallocated by the caller. 
     *
     * @param lhs Array in which to return outputs.
     *
     * @param rhs Array containing inputs.
     *
     * @exception com.mathworks.toolbox.javabuilder.MWException An error has occurred during the 
     * function call or during the creation of the output.
     */
    public void pelvaRa(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList returns fixed-size views backed by the arrays, so outputs written into the
        // list land directly in lhs.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sPelvaRaSignature);
    }

    /**
     * <p> Invokes the function named {@code pelvaRa} using {@code fMCR}, the instance of
     * MWMCR being wrapped around the Wi5 instance.</p>
     *
     * @param nargout Number of outputs to return.
     *
     * @param rhs Array containing inputs. Arguments that are not instances of MWArray 
     * are converted via MWMCR.{@code #}getRhsCompat(rhs, sPelvaRaSignature){@code #}.
     *
     * @return Array of length {@code nargout} holding the outputs.
     *
     * @exception com.mathworks.toolbox.javabuilder.MWException An error has occurred during the 
     * function call or during the creation of the output.
     */
    public Object[] pelvaRa(int nargout, Object...rhs) throws MWException
    {
        // nargout sizes the outputs: 0 gives an empty array, and a negative value throws
        // NegativeArraySizeException. The signature allows at most one output.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs),
                    MWMCR.getRhsCompat(rhs, sPelvaRaSignature),
                    sPelvaRaSignature);
        // lhs was filled in place through the list view passed to invoke.
        return lhs;
    }
}
