// Stands in for OneSignal's influence model (OSInfluence), named here only as a type.
package attribution;

public class Influence {
}
