package vmis.utility.dialingplan;

/**
 * Digit sequence that is consumed as it is inserted into a dialing tree. Each removeNextDigit call
 * takes one character off the front.
 */
class DialNumber {

    public static void main(String[] args) {
        DialNumber dialNumber = new DialNumber("123456789*");
        while (dialNumber.hasNextDigit()) {
            int digit = -1;

            try {
                digit = dialNumber.removeNextDigit();
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println(digit);
        }
    }


    private String dial_number = null;     // The 'number' being dialed


    public static final String ANY = "*";  // A string representation of the locator which matches any digit.
    public static final int ANY_DIGIT = 10;


    /**
    * Create a dial number with the given string
    */
    public DialNumber(String aDialNumber) throws NumberFormatException {
        // See if the dial number ends with a '*' digit.
        boolean anyDigit = false;

        // Only one trailing '*' is stripped. A bare "*" leaves nothing to parse, and any other
        // non-digit, including a '*' that is not last, fails the parse below with
        // NumberFormatException.
        if (aDialNumber.endsWith(ANY)) {
            anyDigit = true;
            aDialNumber = aDialNumber.substring(0, aDialNumber.length() - 1);
        }

        // Make sure string is a valid positive integer.
        if (0 > Long.parseLong(aDialNumber)) {
            throw new NumberFormatException("Can't accept a negative number.");
        }

        // Set the dial number.
        dial_number = aDialNumber;

        // Append the any digit.
        if (anyDigit) {
            // The digits are kept exactly as given, so leading zeros survive. The parse only
            // validates, which limits numbers to what fits in a long.
            dial_number = dial_number + ANY;
        }
    }


    /**
     * Any digits left to dial ?
     */
    public boolean hasNextDigit() {
        if (0 < dial_number.length()) {
            return(true);
        }
        else {
            return(false);
        }
    }


    public int removeNextDigit() throws NumberFormatException {
        int digit = -1;  // Return value

        // A '*' yields ANY_DIGIT, the index of a tree node's '*' child, and ends the number.
        if (dial_number.startsWith(ANY)) {
            dial_number = "";
            digit = ANY_DIGIT;
        }
        else {
            digit = Integer.parseInt(dial_number.substring(0, 1));
            dial_number = dial_number.substring(1);
        }

        return(digit);
    }

}
