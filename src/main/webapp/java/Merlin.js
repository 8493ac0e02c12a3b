// The script every wizard page loads: the functions that the pages call but do not define.

// The login page's Java test: true only in Netscape 6.x, which the wizards do not support.
function isNetscape6()
{
   return( -1 != navigator.userAgent.indexOf( "Netscape6/" ) );
}

// How far the page is scrolled down, passed on as "yscroll" when a page reloads itself.
function getYOffset()
{
   if( window.pageYOffset ) return( window.pageYOffset );
   if( document.documentElement && document.documentElement.scrollTop ) return( document.documentElement.scrollTop );
   if( document.body && document.body.scrollTop ) return( document.body.scrollTop );
   return( 0 );
}

// A wizard page's onload: scrolls back to where the page was before it reloaded.
function postLoadSetup( x, y )
{
   window.scrollTo( x, y );
}

// Puts the cursor in a list editor's input field.
function requestFocus( field )
{
   if( field ) field.focus();
}

// Opens a node's help or tip link in a new window.
function TipWindow( url )
{
   window.open( url );
}
